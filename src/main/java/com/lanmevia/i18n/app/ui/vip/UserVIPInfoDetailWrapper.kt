package com.lanmevia.i18n.app.ui.vip

import entity.PrivilegeInfo

/**
 * rechargeList is untyped, so readers must cast its items.
 */
data class UserVIPInfoDetailWrapper(
    val rechargeList: ArrayList<Any>,
    val privilegeInfo: PrivilegeInfo
) {
    /** The products, each a VipProductWrapper. */
    val products get() = rechargeList
}
