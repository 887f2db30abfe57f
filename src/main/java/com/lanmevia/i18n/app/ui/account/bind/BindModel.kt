package com.lanmevia.i18n.app.ui.account.bind

/**
 * sns holds the platform key that the dialogs compare, such as "apple".
 */
data class BindModel(
    val iconRes: Int,
    val sns: String,
    val snsId: String,
    val snsNick: String,
    val bind: Boolean
)
