package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.accountmanager.MyAccountActivity

/**
 * Opens account management. Started from the fragment, so the launch goes through the fragment.
 */
class MyAccountClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val intent = MyAccountActivity.createIntent(context)
        fragment.startActivity(intent)
    }
}
