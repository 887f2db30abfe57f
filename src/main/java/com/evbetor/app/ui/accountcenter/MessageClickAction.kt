package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.message.MessageActivity

/**
 * Opens the message screen. Runs through ensureLoggedIn, so it is reached only when logged in.
 */
class MessageClickAction(
    private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        MessageActivity.start(context)
    }
}
