/*
 * Converts an unlock response model into an AudioChapterUnlock through a_2.n. Its body is the same
 * as TryUnlockChapter2Lambda1.
 */
package com.elritix.data.audio

import android.support.v4.media.session.a_2
import app.audio.AudioChapterUnlock
import com.elritix.data.audio.network.model.AudioChapterDetailInfoModel

internal object TryUnlockChapter2Lambda2 : kotlin.jvm.functions.Function1<AudioChapterDetailInfoModel, AudioChapterUnlock> {
    override fun invoke(p1: AudioChapterDetailInfoModel): AudioChapterUnlock {
        return a_2.n(p1)
    }
}
