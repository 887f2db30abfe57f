/*
 * Closes the fragment's loading dialog, ignoring both the code and the provider type it is given.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import group.deny.snsauth.AuthType

class DismissOnAuthCancel(private val fragment: AccountCenterFragment) : (Int, AuthType) -> Unit {
    override fun invoke(code: Int, type: AuthType) {
        fragment.getLoadingDialog().dismiss()
    }
}
