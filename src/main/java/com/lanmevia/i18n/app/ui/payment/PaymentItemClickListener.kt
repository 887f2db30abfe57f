/*
 * Routes payment list item clicks to the fragment and its view model by type code. Type 13 needs a
 * SkuWrapper: it logs an add-to-cart event, shows the loading dialog, stores the SKU's channel and
 * creates an order. Type 15 selects a channel by product code, and type 14 routes an operation's
 * URL, falling back to login. Other codes, null data and payloads of the wrong type are ignored.
 */
package com.lanmevia.i18n.app.ui.payment

import androidx.core.os.bundleOf
import app.tracking.AppEvents
import com.evbetor.app.util.CommonUtils
import com.telrezo.app.analytics.SensorsAnalytics
import com.elritix.domain.model.ActOperation
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.EpoxyOnItemClickListener
import billing.SkuWrapper
import app.navigation.UriRouter

class PaymentItemClickListener(
    private val paymentFragment: PaymentFragment
) : EpoxyOnItemClickListener {

    override fun onClick(type: Int, data: Any?, bookId: String?) {
        when (type) {
            13 -> {
                if (data != null && data is SkuWrapper) {
                    val product = data.detail

                    val skuId = product.id
                    val platform = paymentFragment.currPlatform
                    val source = paymentFragment.source
                    // Without a SKU id no order is created and only a toast is shown. The product
                    // selection and start-purchase tracking below still run, with a null SKU id.
                    if (skuId == null) {
                        CommonUtils.showToast(
                            paymentFragment.requireContext(), paymentFragment.getString(
                                R.string.text_create_order_failed
                            )
                        )
                    } else {
                        // This block also runs when source is null; the content id then falls back
                        // to "0".
                        source.let {
                            val params = bundleOf(
                                "fb_content_type" to "product",
                                "fb_content_id" to (it ?: "0"),
                                "fb_currency" to "USD"
                            )
                            AppEvents.logger.logEventWithBundle(params, "fb_mobile_add_to_cart")
                        }
                        paymentFragment.loadingDialog.message = paymentFragment.getString(R.string.dialog_text_creating_order)
                        paymentFragment.loadingDialog.show()

                        // The map is keyed by SKU id, so a later click on the same SKU overwrites
                        // its stored channel.
                        paymentFragment.skuChannels[skuId] = data.channelInfo
                        // If no product is selected, empty strings are sent for the payment type
                        // and the country code.
                        paymentFragment.viewModel.createOrder(
                            skuId,
                            platform,
                            1,
                            paymentFragment.selectedProduct?.paymentType ?: "",
                            paymentFragment.selectedProduct?.countryCode ?: ""
                        )
                    }
                    paymentFragment.selectedPlatformProduct = product
                    val coins = product.coins.toIntOrNull() ?: 0
                    // Price is divided by 100, so 499 becomes 4.99. Coins or bonus that are not
                    // numbers count as 0.
                    val usd = product.price / 100.0f
                    val bonus = product.bonus.toIntOrNull() ?: 0
                    SensorsAnalytics.trackStartPurchase(
                        coins,
                        usd,
                        bonus,
                        skuId,
                        "1",
                        paymentFragment.sourcePage,
                        platform,
                        null,
                        null,
                        paymentFragment.source
                    )
                }
            }
            15 -> {
                if (data != null && data is String) {
                    // Takes the first product whose code equals the clicked string; with no match,
                    // no channel is selected.
                    val skuWrapper = paymentFragment.products.firstOrNull {
                        return@firstOrNull it.code == data
                    }
                    skuWrapper?.let {
                        paymentFragment.viewModel.selectChannel(it.code, it.name, true)
                    }
                }
            }
            14 -> {
                if (data != null && data is ActOperation) {
                    val context = paymentFragment.requireContext()
                    // When routeString returns false, the login screen opens instead with source
                    // "pay".
                    if (!UriRouter().routeString(context, data.url, "")) {
                        LoginActivity.launchLogin(paymentFragment.requireContext(), "pay")
                    }
                }
            }
        }
    }
}
