/*
 * Reduces a book audio support model to an AudioSupport, copying only its support value.
 */
package com.elritix.data.audio

import app.audio.AudioSupport
import com.elritix.data.audio.network.model.BookAudioSupportModel

internal object IsBookSupportAudioLambda : kotlin.jvm.functions.Function1<BookAudioSupportModel, AudioSupport> {
    override fun invoke(p1: BookAudioSupportModel): AudioSupport {
        return AudioSupport(p1.support)
    }
}
