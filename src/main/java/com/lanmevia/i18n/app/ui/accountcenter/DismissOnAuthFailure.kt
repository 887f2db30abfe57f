/*
 * Closes the loading dialog and shows a sign-in failed toast; the code and provider type it
 * receives do not change the message.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import group.deny.snsauth.AuthType

class DismissOnAuthFailure(private val fragment: AccountCenterFragment) : (Int, AuthType) -> Unit {
    override fun invoke(code: Int, type: AuthType) {
        fragment.getLoadingDialog().dismiss()
        CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.sign_in_failed))
    }
}
