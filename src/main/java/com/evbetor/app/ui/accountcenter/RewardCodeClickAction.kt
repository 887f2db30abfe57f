/*
 * Opens the reward-code screen through the fragment's own startActivity, run by
 * AccountCenterFragment only after its login check.
 */
package com.evbetor.app.ui.accountcenter

import android.content.Intent
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment
import com.lanmevia.i18n.app.ui.rewardcode.RewardCodeActivity

class RewardCodeClickAction(
        private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        val intent = Intent(context, RewardCodeActivity::class.java)
        fragment.startActivity(intent)
    }
}
