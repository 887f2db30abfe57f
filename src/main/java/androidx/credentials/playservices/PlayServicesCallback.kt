/*
 * Adapts one object to several callback interfaces for billing, product lookup and native ads by
 * reinterpreting its four untyped constructor arguments. Each override casts them to the types it
 * needs, so an instance only works for the callbacks its arguments were built for, and any other
 * call fails with ClassCastException. The two billing callbacks read a result code and the first
 * returned item: success with an item launches a billing flow for the fragment's activity, and any
 * other outcome reports an UNKNOWN_ERROR result to the listener.
 */
package androidx.credentials.playservices

import android.os.CancellationSignal
import androidx.fragment.app.Fragment
import billing.BillingResponseCallback
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.g
import com.android.billingclient.api.l
import com.android.billingclient.api.m
import com.android.billingclient.api.o_2
import com.google.android.gms.internal.ads.hj_2
import group.deny.ad.admob.AdManager
import group.deny.ad.admob.LoadingState
import group.deny.ad.admob.NativeAdHolder
import group.deny.ad.core.BillingHelper
import group.deny.ad.core.database.AdsConfigDao
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePayment
import java.util.concurrent.Executor
import payment.PaymentResult
import product.ProductResultCallback

class PlayServicesCallback(
    val orderId: Any?,
    val owner: Any?,
    val fragment: Any?,
    val skuId: Any?
) : BillingResponseCallback, ProductResultCallback, o_2, m {
    /**
     * Here skuId holds the AdManager and fragment holds the holder. The ad is stored and marked
     * LOADED on the holder before the manager's shared state is touched, and that state is updated
     * only when it is not already LOADED.
     */
    override fun onNativeAdLoaded(list: hj_2) {
        val adManager = skuId as AdManager
        val holder: NativeAdHolder = fragment as NativeAdHolder
        val nativeAd: hj_2 = list
        nativeAd.a()
        holder.nativeAd = nativeAd
        holder.updateLoadingState(LoadingState.LOADED)
        if (adManager.nativeState.currentState() != LoadingState.LOADED) {
            adManager.nativeState.updateState(LoadingState.LOADED)
        }
    }

    /**
     * Passes the fields, cast to nullable types, together with the exception to a static handler
     * on CredentialProviderPlayServicesImpl; a null field goes through as null rather than failing
     * the cast.
     */
    override fun onFailure(onFailure: Exception) {
        CredentialProviderPlayServicesImpl.`$r8$lambda$EEPRZu6PiJcReImfv141_6oqzqk`(
            orderId as CredentialProviderPlayServicesImpl?,
            owner as CancellationSignal?, fragment as Executor?,
            skuId as androidx.credentials.f_2?,
            onFailure
        )
    }

    /**
     * Expects orderId and skuId as Strings, owner as GooglePayment and fragment as Fragment.
     */
    override fun a(list: g, list2: ArrayList<*>?) {

        val orderId = this.orderId as String
        val googlePayment = owner as GooglePayment
        val activity = fragment as Fragment
        val productId = skuId as String

        val resultCode = list.a

        if (resultCode == 0) {
            // Only the first item is used; a null or empty list yields null and takes the error
            // path.
            val productDetails = list2?.firstOrNull() as SkuDetails?

            if (productDetails != null) {
                val param: AdsConfigDao = com.android.billingclient.api.f_2.b()
                param.skuDetailsList = ArrayList<SkuDetails>().apply {
                    add(productDetails)
                }
                // orderId is stored in the builder's database field before build is called.
                param.database = orderId
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                googlePayment.billingClient.e(activity.requireActivity(), param.build())
            } else {
                googlePayment.listener?.onPaymentResult(
                    PaymentResult(
                        ActionStatus.UNKNOWN_ERROR,
                        productId,
                        errorCode = "gp_no_SKU"
                    )
                )
            }
        } else {
            // A nonzero result code gets the same gp_no_SKU error code as a missing item; with no
            // listener set, the result is dropped.
            googlePayment.listener?.onPaymentResult(
                PaymentResult(
                    ActionStatus.UNKNOWN_ERROR,
                    productId,
                    errorCode = "gp_no_SKU"
                )
            )
        }
    }

    /**
     * Same flow as a, but with owner as BillingHelper and items of type l, wrapped in a
     * single-element list of product details parameters; the client and the listener are cast
     * where they are used.
     */
    override fun b(list: g, list2: ArrayList<*>) {
        val orderId = this.orderId as String
        val billingHelper = owner as BillingHelper
        val activity = fragment as Fragment
        val productId = skuId as String

        val resultCode = list.a

        if (resultCode == 0) {
            val productDetails = list2.firstOrNull() as l?

            if (productDetails != null) {
                val paramsBuilder = androidx.work.impl.model.l(2)
                paramsBuilder.i(productDetails)
                val productParams = listOf(paramsBuilder.f())
                val param: AdsConfigDao = com.android.billingclient.api.f_2.b()
                param.productDetailsParams = ArrayList(productParams)
                param.database = orderId
                (billingHelper.billingClient as com.android.billingclient.api.b_2).e(
                    activity.requireActivity(),
                    param.build()
                )
            } else {
                (billingHelper.listener as PaymentListener?)?.onPaymentResult(
                    PaymentResult(
                        ActionStatus.UNKNOWN_ERROR,
                        productId,
                        errorCode = "gp_no_SKU"
                    )
                )
            }
        } else {
            (billingHelper.listener as PaymentListener?)?.onPaymentResult(
                PaymentResult(
                    ActionStatus.UNKNOWN_ERROR,
                    productId,
                    errorCode = "gp_no_SKU"
                )
            )
        }
    }
}
