/*
 * Pairs a product with its billing subscription item, which may be null.
 */
package com.lanmevia.i18n.app.ui.vip

import billing.VipSubscription
import app.model.DiamondProduct

data class VipProductWrapper(
    @JvmField
    val vipRecharge: DiamondProduct,
    @JvmField
    val skuItem: VipSubscription?
)
