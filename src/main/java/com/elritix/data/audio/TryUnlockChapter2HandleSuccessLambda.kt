/*
 * After an unlock response arrives, reports the unlock for the stored book to the repository only
 * when success equals 1. Any other value is ignored.
 */
package com.elritix.data.audio

import com.elritix.data.audio.network.model.AudioChapterDetailInfoModel

internal class TryUnlockChapter2HandleSuccessLambda(
    private val repository: BookAudioDataRepository,
    private val bookId: Int
) : kotlin.jvm.functions.Function1<AudioChapterDetailInfoModel, Unit> {
    override fun invoke(p1: AudioChapterDetailInfoModel) {
        if (p1.success == 1) {
            repository.onChapterUnlocked(bookId)
        }
    }
}
