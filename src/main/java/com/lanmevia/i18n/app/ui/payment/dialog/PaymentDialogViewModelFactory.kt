/*
 * Builds PaymentDialogViewModel from the constructor values it was given, so that
 * ViewModelProvider can create it when the dialog asks for that view model.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.sku.BillingActions

class PaymentDialogViewModelFactory constructor(
    private val paymentClients: Map<String, BillingActions>,
    private val userId: String?,
    private val platforms: List<String>,
    private val skuId: String,
    private val quantity: Int,
    private val price: String,
    private val currencyCode: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PaymentDialogViewModel or any of its supertypes, so the
        // unchecked cast to T holds. Any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java)) {
            return PaymentDialogViewModel(
                paymentClients,
                userId,
                platforms,
                skuId,
                quantity,
                price,
                currencyCode
            ) as T
        }
        throw IllegalArgumentException("No such ViewModel.")
    }
}
