package payment.sku

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import group.deny.platform_api.payment.SkuType
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePaymentManager
import io.reactivex.Observable

/**
 * Action specification for Google play billing SDK.
 */
abstract class BillingActions : DefaultLifecycleObserver {
    /**
     * Update purchases to the application.
     */
    abstract fun billingResultUpdates(): Observable<Boolean>

    abstract fun consumePurchase(itemId: String, purchaseToken: String)

    /** Tells the store a purchase the server has credited is done (consumes it). */
    fun finishPurchase(purchaseToken: String, skuId: String) = consumePurchase(purchaseToken, skuId)

    /** Hands the host's activity result to a store that answers through one; Google Play's does not. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        /**
         * Allow access to [SkuDetails] about sku ids specified by [skuIds].
         *
         * @param skuIds
         */
        fun BillingActions.querySkuDetails(skuIds: ArrayList<String>): Observable<Any> {
            // Assumes every BillingActions is a GooglePaymentClient whose paymentImpl is a
            // GooglePaymentManager; anything else throws ClassCastException.
            val billingClient = this as GooglePaymentClient
            val paymentManager = (billingClient.paymentImpl as GooglePaymentManager)
            return paymentManager.createPurchaseFlow(skuIds, 0)
        }

        /**
         * Allow purchase sku id specified by [skuId].
         *
         * @param activity
         * @param skuId
         */
        fun BillingActions.launchPurchase(activity: FragmentActivity, title:String?, message:String?, orderId:String = "", skuId: String, ) {
            val billingClient = this as GooglePaymentClient
            val paymentManager = (billingClient.paymentImpl as GooglePaymentManager)
            // Always shown as a one-time purchase, never a subscription; orderId defaults to an
            // empty string.
            paymentManager.showOrderDialog(activity, title, message, orderId, skuId, false)
        }

        fun BillingActions.launchConsumable(fragment: Fragment, skuId: String, orderId: String) {
            val billingClient = this as GooglePaymentClient
            val paymentManager = (billingClient.paymentImpl as GooglePaymentManager)
            // The order id is passed as the account id, so the purchase carries that order.
            paymentManager.launchPurchaseFlow(fragment, skuId, SkuType.CONSUMABLE, orderId)
        }

    }
}
