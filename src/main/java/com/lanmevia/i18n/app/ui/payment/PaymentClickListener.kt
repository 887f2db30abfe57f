/*
 * Handles clicks by type code. Type 0 drops any pending channel fetch and requests channels again.
 * Type 1 sets the empty-restore flag and restores bills. Any other type goes back.
 */
package com.lanmevia.i18n.app.ui.payment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PaymentClickListener(
    private val fragment: PaymentFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                with(fragment.viewModel) {
                    fetchDisposable?.let {
                        disposables.remove(fetchDisposable!!)
                    }
                    requestPaymentChannels(true)
                }
            }
            1 -> {
                fragment.emptyRestoreNotice = true
                fragment.viewModel.restoreBills()
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
        // Runs after every branch, so each click type is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
