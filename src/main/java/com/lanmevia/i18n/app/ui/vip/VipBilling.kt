package com.lanmevia.i18n.app.ui.vip

import billing.PaymentResult
import com.google.android.gms.common.GoogleApiAvailability
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePaymentManager

/* The names the VIP page reads a store purchase outcome by. */
internal val PaymentResult.code get() = status
internal val PaymentResult.sku get() = skuId
internal val PaymentResult.record get() = purchase

internal val GooglePaymentClient.billingManager: GooglePaymentManager get() = paymentImpl

/** Acknowledges a subscription once the server has credited it. */
internal fun GooglePaymentManager.consumePurchase(token: String) = consumeToken(token)

/** Asks the store for the subscriptions it holds unacknowledged; they come back through onProductsQueried. */
internal fun GooglePaymentManager.queryPurchases(subscriptions: Boolean) = setLoading(subscriptions)

internal object PlayServicesVersion {
    val code = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
}
