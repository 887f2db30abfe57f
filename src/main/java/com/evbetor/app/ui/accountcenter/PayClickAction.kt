/*
 * Opens the payment screen with false as the second argument, after the fragment's login check.
 */
package com.evbetor.app.ui.accountcenter

import com.evbetor.app.ui.payment.PayActivity
import com.lanmevia.i18n.app.ui.accountcenter.AccountCenterFragment

class PayClickAction(
    private val fragment: AccountCenterFragment
) : () -> Unit {

    override fun invoke() {
        val context = fragment.requireContext()
        PayActivity.startPayActivity(context, false)
    }
}
