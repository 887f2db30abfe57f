/*
 * Turns a network chapter detail model into a domain ChapterDetail through the shared
 * toChapterDetail extension.
 */
package com.elritix.data

import chapters.toChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel
import domain.ChapterDetail

object UnlockChapterSecondMapping : (ChapterDetailNewModel) -> ChapterDetail {

    override fun invoke(model: ChapterDetailNewModel): ChapterDetail =
        model.toChapterDetail()
}
