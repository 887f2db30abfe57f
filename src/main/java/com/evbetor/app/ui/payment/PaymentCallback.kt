package com.evbetor.app.ui.payment

/** What a payment page asks of the activity that hosts it. */
interface PaymentCallback {
    /** The user picked [sku] to buy [quantity] of on [channel]. */
    fun onProductSelected(sku: String, quantity: Int, channel: String)

    fun showWeb(url: String)

    fun onRestorePurchase()
}
