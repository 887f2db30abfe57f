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
) {
    /** The platform's display name (R.array.bind_login_type_name); the platform key is [sns]. */
    var loginTypeName: String = sns
        private set

    /**
     * A row as the bind page builds it: icon, display name, whether it is bound, the platform key
     * and the bound account's user name.
     */
    constructor(imageId: Int, loginTypeName: String, bound: Boolean, loginType: String, username: String?) :
        this(imageId, loginType, "", username ?: "", bound) {
        this.loginTypeName = loginTypeName
    }

    val imageId: Int get() = iconRes
    val loginType: String get() = sns
    val username: String get() = snsNick
}
