/*
 * Builds the domain ChapterDetail from the response's chapter through BenefitsMapper, then sets
 * its isPremium flag from the response's premium value.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import domain.ChapterDetail
import netmapper.BenefitsMapper

object ChapterDetailNewMapper : (ChapterDetailNewModel) -> ChapterDetail {
    override fun invoke(model: ChapterDetailNewModel): ChapterDetail {
        return BenefitsMapper.toChapterDetail(model.chapter).apply {
            isPremium = model.premium
        }
    }
}
