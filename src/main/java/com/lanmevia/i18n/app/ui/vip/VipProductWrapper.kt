package com.lanmevia.i18n.app.ui.vip

import billing.VipSubscription
import app.model.DiamondProduct

/**
 * Pairs a product with its store subscription details, and skuItem may be null.
 */
data class VipProductWrapper(
    val vipRecharge: DiamondProduct,
    val skuItem: VipSubscription?
)
