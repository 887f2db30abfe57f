/*
 * Handles clicks on a PaymentDialogFragment according to viewKind. Kind 0 removes the view model's
 * pending request from its disposables and calls refresh. Any other kind dismisses the fragment,
 * and every click is then reported to click tracking.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaymentFragmentClickListener(
    val fragment: PaymentDialogFragment,
    val viewKind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewKind) {
            0 -> {
                // Drop the pending request and load again
                val viewModel = fragment.viewModel
                viewModel.requestDisposable?.let { viewModel.disposables.remove(it) }
                viewModel.refresh()
            }
            else -> fragment.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
