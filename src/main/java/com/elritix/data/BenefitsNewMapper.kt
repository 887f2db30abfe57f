/*
 * Converts a BenefitsModel to a Benefits entity, leaving all field mapping to
 * BenefitsMapper.toBenefits.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import entity.Benefits
import mapper.BenefitsMapper

private object BenefitsNewMapper : (BenefitsModel) -> Benefits {
    override fun invoke(t: BenefitsModel): Benefits {
        return BenefitsMapper.toBenefits(t)
    }
}
