package com.common.billing.manager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/** What BillingManager tells the screen it buys for about the store's answers. */
interface BillingListener {
    /** The purchases the store reported (null or empty when it gave none). */
    fun onPurchasesLoaded(list: MutableList<Purchase>?)

    fun onPurchaseConsumed(purchaseToken: String, result: BillingResult)

    fun onPurchaseFailed(response: BillingResult)

    fun onPurchaseCancelled()
}
