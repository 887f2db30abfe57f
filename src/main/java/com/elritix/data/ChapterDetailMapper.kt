/*
 * Turns a network chapter detail into the domain ChapterDetail by handing it straight to
 * BenefitsMapper.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import domain.ChapterDetail
import netmapper.BenefitsMapper

object ChapterDetailMapper : (ChapterDetailModel) -> ChapterDetail {

    override fun invoke(it: ChapterDetailModel): ChapterDetail {
        return BenefitsMapper.toChapterDetail(it)
    }
}
