/*
 * Produces a ChapterUnlockResult by passing the fetched ChapterAudioInfo and the
 * AudioChapterUnlock captured at construction to a_2.r. TryUnlockChapter2ResultLambda uses it
 * after a successful unlock.
 */
package com.elritix.data.audio

import android.support.v4.media.session.a_2
import app.audio.AudioChapterUnlock
import app.audio.ChapterAudioInfo
import unlockmodel.ChapterUnlockResult

internal class TryUnlockChapter2ChapterLambda(
    private val chapterUnlock: AudioChapterUnlock
) : kotlin.jvm.functions.Function1<ChapterAudioInfo, ChapterUnlockResult> {
    override fun invoke(p1: ChapterAudioInfo): ChapterUnlockResult {
        return a_2.r(chapterUnlock, p1)
    }
}
