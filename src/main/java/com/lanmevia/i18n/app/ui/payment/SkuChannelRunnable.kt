/*
 * Saves a SKU's channel to local storage through the view model's payment repository, and can run
 * as a Runnable or as an Rx Action. Type 0 expects a PaymentViewModel; other types expect a
 * PaymentDialogViewModel.
 */
package com.lanmevia.i18n.app.ui.payment

import androidx.lifecycle.ViewModel
import com.lanmevia.i18n.app.ui.payment.dialog.PaymentDialogViewModel
import io.reactivex.functions.Action

class SkuChannelRunnable(
    private val viewModel: ViewModel,
    private val skuId: String,
    private val channel: String,
    private val type: Int
) : Action, Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (viewModel as PaymentViewModel).paymentRepository.store.local.saveSkuChannel(skuId, channel)
            }
            else -> {
                (viewModel as PaymentDialogViewModel).paymentRepository.store.local.saveSkuChannel(skuId, channel)
            }
        }
    }
}
