package group.deny.platform.payment

import com.android.billingclient.api.BillingResult
import group.deny.platform.payment.model.ConsumeResult
import group.deny.platform.payment.model.PurchaseRecord
import group.deny.platform.payment.model.PurchaseResult

/**
 * What PaymentDelegateFragment reports: purchase flow outcomes, consume outcomes, the store's
 * connection results, and the purchases the store still holds.
 */
interface PaymentListener {
    /** The store answered OK to a purchase flow but handed back no purchase. */
    fun onPurchasesMissing()

    fun onPurchaseResult(result: PurchaseResult)

    fun onConsumeResult(result: ConsumeResult)

    /** Subscriptions the store holds that are not acknowledged yet. */
    fun onPurchasesQueried(purchases: List<PurchaseRecord>)

    /** Each result of connecting to the store. */
    fun onBillingEvent(result: BillingResult)

    /** In-app purchases the store holds that are not consumed yet. */
    fun onPurchasesRestored(purchases: List<PurchaseRecord>)
}
