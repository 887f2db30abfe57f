/*
 * Converts the network chapter detail model to the domain ChapterDetail using its toChapterDetail
 * extension.
 */
package com.elritix.data

import chapters.toChapterDetail
import com.elritix.data.network.model.ChapterDetailNewModel
import domain.ChapterDetail

object UnlockChapterFirstMapping : (ChapterDetailNewModel) -> ChapterDetail {

    override fun invoke(model: ChapterDetailNewModel): ChapterDetail =
        model.toChapterDetail()
}
