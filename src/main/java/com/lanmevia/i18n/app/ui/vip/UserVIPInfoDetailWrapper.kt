package com.lanmevia.i18n.app.ui.vip

import model.PrivilegeInfo

/**
 * rechargeList is untyped, so readers must cast its items.
 */
data class UserVIPInfoDetailWrapper(
    val rechargeList: ArrayList<*>,
    val privilegeInfo: PrivilegeInfo
)
