/*
 * Handles clicks according to viewKind. Kind 0 casts the fragment to DirectPaymentFragment,
 * removes its view model's pending request from the disposables and requests products again. Any
 * other kind dismisses it as a NewRechargeSuccessDialog, so the fragment must match its kind or
 * the cast throws.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lanmevia.i18n.app.BaseViewBindingFragment

class PaymentCloseClickListener(
    val fragment: BaseViewBindingFragment<*>,
    val viewKind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewKind) {
            0 -> {
                // Drop the pending request and load again
                val viewModel = (fragment as DirectPaymentFragment).viewModel
                viewModel.requestDisposable?.let { viewModel.disposables.remove(it) }
                viewModel.requestProducts()
            }
            else -> (fragment as NewRechargeSuccessDialog).dismiss()
        }
        // Runs after either branch, so every click is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
