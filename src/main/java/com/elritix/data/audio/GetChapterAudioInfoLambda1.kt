/*
 * Checks a fetched chapter audio model, then stores it in the repository under the book, chapter
 * and audio type given at construction.
 */
package com.elritix.data.audio

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.audio.network.model.ChapterAudioInfoModel

internal class GetChapterAudioInfoLambda1(
    private val repository: BookAudioDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val audioType: Int
) : kotlin.jvm.functions.Function1<ChapterAudioInfoModel, Unit> {
    override fun invoke(p1: ChapterAudioInfoModel) {
        // An empty timePoints list aborts with ResolvedErrorException code -2 before saving, so
        // this path stores only models with at least one time point.
        if (p1.audioDetail.timePoints.isEmpty()) {
            throw ResolvedErrorException(-2, "The timePoints is empty")
        }
        repository.saveChapterAudioInfo(bookId, chapterId, audioType, p1)
    }
}
