/*
 * An Epoxy row showing a pay-now button for one SkuWrapper. bindPrice runs after product, channel
 * and listener are set, picks the price text and wires the click.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelView
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import app.binding.PurchaseNowBinding
import billing.SkuWrapper

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PaymentDialogSinglePurchase(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: PurchaseNowBinding by lazy {
        PurchaseNowBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_payment_dialog_single_purchase, this, false)
                .also { addView(it) }
        )
    }

    lateinit var product: SkuWrapper

    /**
     * Matched case-insensitively against "google" in bindPrice; like product, it must be set
     * before that runs.
     */
    lateinit var channel: String

    var listener: ((SkuWrapper) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    @AfterPropsSet
    fun bindPrice() {
        val skuDetails = product.detail
        val prodDetails = product.subscription
        val priceAmounts = skuDetails.price
        // The stored price is in hundredths: 499 becomes 4.99 before it is formatted with the
        // detail's currency.
        val formatPrice = CommonUtils.formatPrice(priceAmounts / 100F, skuDetails.currency)
        // The subscription's own price string is shown only when it exists, its currency differs
        // from the detail's and the channel name contains google; every other case shows
        // formatPrice.
        if(prodDetails != null && prodDetails.currency != skuDetails.currency && channel.lowercase().contains("google")){
            binding.purchaseNow.text = String.format(
                context.getString(R.string.payment_pay_now_dialog),
                "${prodDetails.price}"
            )
        } else{
            binding.purchaseNow.text = String.format(
                context.getString(R.string.payment_pay_now_dialog),
                formatPrice
            )
        }

        binding.root.setOnClickListener {
            listener?.invoke(product)
        }
    }
}
