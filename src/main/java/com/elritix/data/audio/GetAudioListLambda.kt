/*
 * Wraps the chapter list, taken by destructuring the first component of a ChapterAudiosModel, in a
 * new ChapterAudios with no other change.
 */
package com.elritix.data.audio

import app.audio.ChapterAudios
import com.elritix.data.audio.network.model.ChapterAudiosModel

internal object GetAudioListLambda : kotlin.jvm.functions.Function1<ChapterAudiosModel, ChapterAudios> {
    override fun invoke(p1: ChapterAudiosModel): ChapterAudios {
        val (chapters) = p1
        return ChapterAudios(chapters)
    }
}
