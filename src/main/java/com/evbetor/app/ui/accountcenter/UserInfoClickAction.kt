/*
 * Opens the user info screen through the context's startActivity, run by AccountCenterFragment
 * only after its login check.
 */
package com.evbetor.app.ui.accountcenter

import android.content.Intent
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.accountcenter.userinfo.UserInfoActivity

class UserInfoClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}
