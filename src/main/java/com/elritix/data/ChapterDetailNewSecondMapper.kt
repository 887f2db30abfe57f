/*
 * Converts the response's chapter with BenefitsMapper and sets isPremium from the response's
 * premium value, the same steps ChapterDetailNewMapper takes.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import domain.ChapterDetail
import netmapper.BenefitsMapper

object ChapterDetailNewSecondMapper : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(model: ChapterDetailNewModel): ChapterDetail {
        return BenefitsMapper.toChapterDetail(model.chapter).apply {
            isPremium = model.premium
        }
    }
}
