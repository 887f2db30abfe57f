/*
 * Adapts the payment-provider contract to a delegate fragment that is looked up or attached once,
 * on the first call that needs it. Purchases, consumption, the readiness stream and disconnect are
 * all forwarded to that fragment. The constructor's listener is handed to the fragment when it is
 * resolved. SKU queries return billing-library SkuDetails, which a nested mapper turns into the
 * platform's SkuItem values. Activity results and release are not acted on.
 */
package group.deny.platform_google.payment

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.base.platform.payment.PaymentListener
import app.base.platform.payment.PaymentProvider
import app.base.platform.payment.model.SkuItem
import com.android.billingclient.api.SkuDetails
import j.a.e0.i_2
import j.a.o_2
import j.a.r_2
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

class PaymentClient(
    private val fragmentManager: FragmentManager,
    private val paymentListener: PaymentListener
) : PaymentProvider {

    /**
     * Resolved lazily, so the fragment manager is first touched by whichever forwarding member
     * runs first, and every later call reuses that same fragment.
     */
    private val _delegateFragment: PaymentDelegateFragment by lazy {
        getDelegateFragment()
    }

    override val providerName: String = "googleplay"

    override val observePurchaseState: o_2<Boolean>
        get() = _delegateFragment.getObserveReady()

    override fun disconnect() {
        _delegateFragment.reload()
    }

    override fun consumePurchase(purchaseToken: String, skuId: String) {
        _delegateFragment.consumePurchase(purchaseToken, skuId)
    }

    /**
     * Only skuId reaches the fragment; signatureStatus and orderId are not passed on.
     */
    override fun launchPurchaseFlow(skuId: String, signatureStatus: Int, orderId: String) {
        _delegateFragment.launchPurchase(skuId)
    }

    /**
     * The fragment's query result goes through the shared SkuMapper instance, which converts each
     * SkuDetails list into a SkuItem list.
     */
    override fun querySkuDetails(skuIds: List<String>, skuType: Int): o_2<List<SkuItem>> {
        return _delegateFragment
            .querySkuDetails(skuIds, skuType)
            .l(SkuMapper.mapper)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //don't do anything for now
        println("don't do anything for now")
    }

    override fun release() {
    }

    // Reuses the delegate fragment already attached under the tag, or adds a new one synchronously.
    private fun getDelegateFragment(): PaymentDelegateFragment {
        // Lookup and add use the same tag, so a delegate already attached to this manager is
        // reused rather than duplicated.
        val fragment = fragmentManager.findFragmentByTag("PaymentDelegateFragmentGoogle")
            ?: runBlocking {
                PaymentDelegateFragment.factory().also {
                    fragmentManager.m().run {
                        add(
                            it,
                            "PaymentDelegateFragmentGoogle"
                        )
                        k()
                    }
                }
            }
        // The listener is set only when the tagged fragment is a PaymentDelegateFragment; for any
        // other type the cast below throws ClassCastException.
        if (fragment is PaymentDelegateFragment) {
            fragment.setPaymentListener(paymentListener)
        }
        return fragment as PaymentDelegateFragment
    }

    /**
     * Holds no state, so the single companion instance serves every query.
     */
    private class SkuMapper private constructor() : i_2<List<SkuDetails>, r_2<out List<SkuItem>>> {
        override fun apply(it: List<SkuDetails>): r_2<out List<SkuItem>> {
            return o_2.u(SkuConverter(it))
        }

        companion object {
            val mapper = SkuMapper()
        }

        private class SkuConverter(private val skuDetails: List<SkuDetails>) :
            Callable<List<SkuItem>> {

            /**
             * Converts entries one to one in input order, so an empty list gives an empty list;
             * price is kept both as the formatted string and in micros.
             */
            override fun call(): List<SkuItem> {
                return skuDetails.map {
                    SkuItem(
                        it.sku,
                        it.priceCurrencyCode,
                        it.price,
                        it.priceAmountMicros
                    )
                }
            }
        }

    }

}
