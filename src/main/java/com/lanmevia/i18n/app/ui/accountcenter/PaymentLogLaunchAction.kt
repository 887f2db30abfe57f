/*
 * Starts PaymentLogActivity from the fragment's context, and requireContext throws
 * IllegalStateException if the fragment is not attached.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity

internal class PaymentLogLaunchAction(val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        PaymentLogActivity.start(fragment.requireContext())
    }
}
