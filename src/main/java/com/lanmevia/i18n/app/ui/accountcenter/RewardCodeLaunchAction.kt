/*
 * Opens RewardCodeActivity, building the explicit Intent from the fragment's Context but starting
 * it through the fragment, which must be attached.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import com.lanmevia.i18n.app.ui.rewardcode.RewardCodeActivity

internal class RewardCodeLaunchAction(val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().apply {
            val intent = Intent(this, RewardCodeActivity::class.java)
            fragment.startActivity(intent)
        }
    }
}
