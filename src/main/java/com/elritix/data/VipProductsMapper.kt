/*
 * Turns the list a of a UserVIPInfoDetailModel into VipRechargeItems via
 * BenefitsMapper.mapToRechargeItem, keeping order.
 */
package com.elritix.data

import com.elritix.data.network.model.UserVIPInfoDetailModel
import ih.VipRechargeItem
import ug.BenefitsMapper

internal object VipProductsMapper : (UserVIPInfoDetailModel) -> List<VipRechargeItem> {
    override fun invoke(detail: UserVIPInfoDetailModel) = detail.a.map {
        BenefitsMapper.mapToRechargeItem(it)
    }
}
