/*
 * Chooses what follows an unlock attempt. On success it fetches the chapter's audio info and maps
 * it to a ChapterUnlockResult; otherwise it builds a result at once.
 */
package com.elritix.data.audio

import android.support.v4.media.session.a_2
import app.audio.AudioChapterUnlock
import mi.a0_2
import mi.x_2
import unlockmodel.ChapterUnlockResult

internal class TryUnlockChapter2ResultLambda(
    private val repository: BookAudioDataRepository,
    private val bookId: Int,
    private val chapterId: Int
) : kotlin.jvm.functions.Function1<AudioChapterUnlock, a0_2<ChapterUnlockResult>> {
    override fun invoke(p1: AudioChapterUnlock): a0_2<ChapterUnlockResult> {
        return if (p1.success) {
            // The audio type is the literal 1 here, whatever type the caller used earlier.
            repository.getChapterAudioInfo(bookId, chapterId, 1)
                .map(TryUnlockChapter2ChapterLambda(p1))
        } else {
            // The failure branch passes null where the chapter info would go, yet still returns
            // a0_2 like the success branch.
            x_2.d(a_2.r(p1, null))
        }
    }
}
