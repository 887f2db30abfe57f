/*
 * Launches PremiumActivity with an explicit Intent started on the fragment's Context, so the
 * fragment must be attached or requireContext throws IllegalStateException.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import android.content.Intent
import com.lanmevia.i18n.app.ui.payment.premium.PremiumActivity

internal class PremiumLaunchAction(val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().apply {
            val intent = Intent(this, PremiumActivity::class.java)
            startActivity(intent)
        }
    }
}
