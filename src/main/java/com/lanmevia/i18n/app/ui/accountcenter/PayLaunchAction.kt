/*
 * Opens the payment log screen from the fragment's context; when the fragment reference is null,
 * invoke does nothing.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import com.lanmevia.i18n.app.ui.payment.log.PaymentLogActivity

internal class PayLaunchAction(val fragment: AccountCenterFragment?) : () -> Unit {
    override fun invoke() {
        fragment?.requireContext()?.let { PaymentLogActivity.start(it) }
    }
}
