package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.rewardcode.RewardCodeActivity

/**
 * Opens the reward code screen. Runs through ensureLoggedIn, so it is reached only when logged in.
 */
class RewardCodeClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val intent = RewardCodeActivity.createIntent(context)
        fragment.startActivity(intent)
    }
}
