package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.accountcenter.userinfo.UserInfoActivity

/**
 * Opens the user info screen. Runs through ensureLoggedIn, so it is reached only when logged in.
 */
class UserInfoClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        // requireContext() throws if the fragment is not attached.
        val context = fragment.requireContext()
        UserInfoActivity.start(context)
    }
}
