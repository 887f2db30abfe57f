/*
 * Pairs the owner's VipInfo with the screen's products and privileges.
 */
package com.lanmevia.i18n.app.ui.vip

import app.model.VipInfo

data class VipPage(
    val owner: VipInfo,
    val productsAndPrivilege: UserVIPInfoDetailWrapper
)
