/*
 * Builds a PaymentViewModel from the user id, the platform list and the per-platform billing
 * clients given here. It does this for any requested class that PaymentViewModel can be assigned
 * to; any other class throws IllegalArgumentException.
 */
package com.lanmevia.i18n.app.ui.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.sku.BillingActions

class PaymentViewModelFactory(
    private val userId: String?,
    private val platforms: List<String>,
    private val paymentClients: Map<String, BillingActions>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
            return PaymentViewModel(userId, platforms, paymentClients) as T
        }
        throw IllegalArgumentException("No such ViewModel.")
    }
}
