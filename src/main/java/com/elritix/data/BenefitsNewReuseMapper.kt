/*
 * Converts a BenefitsModel to Benefits through BenefitsMapper.toBenefits and adds nothing of its
 * own.
 */
package com.elritix.data

import com.elritix.data.network.model.BenefitsModel
import entity.Benefits
import mapper.BenefitsMapper

private object BenefitsNewReuseMapper : (BenefitsModel) -> Benefits {
    override fun invoke(t: BenefitsModel): Benefits {
        return BenefitsMapper.toBenefits(t)
    }
}
