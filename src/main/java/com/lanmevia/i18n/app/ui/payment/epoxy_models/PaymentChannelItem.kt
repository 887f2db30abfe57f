/*
 * Renders one payment channel row. The icon is a bundled drawable for three known codes and a
 * cross-faded Glide load of paymentChannel.icon for any other code. The selected flag sets both
 * the row background and the check mark.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import com.lanmevia.i18n.app.R
import app.model.PaymentChannel
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@EpoxyModelClass(layout = R.layout.payment_item_channel)
abstract class PaymentChannelItem : EpoxyModelWithHolder<PaymentSkuHolder>() {

    /**
     * Kept out of the generated toString. It receives the bound paymentChannel when the card is
     * clicked.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotUseInToString)
    lateinit var clickListener: (Any?) -> Unit

    @EpoxyAttribute
    lateinit var paymentChannel: PaymentChannel

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    var singlePurchase: Boolean = false

    @EpoxyAttribute
    var enableSwitch: Boolean = false

    override fun bind(holder: PaymentSkuHolder) {
        with(holder.bind) {
            channelName.text = paymentChannel.name
            // Hidden when extraDiscount is empty or only whitespace, or when singlePurchase is
            // set. For example, "  " with singlePurchase false still hides it.
            tvChannelExtraDiscount.isGone =
                paymentChannel.extraDiscount.isBlank() || singlePurchase
            tvChannelExtraDiscount.text = paymentChannel.extraDiscount

            // Cancels any Glide request left on this recycled view, so an earlier remote icon load
            // cannot finish later and replace the bundled drawable set below.
            Glide.with(channelIcon).clear(channelIcon)
            when (paymentChannel.code) {
                "googleplay" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channel_googleplay)
                }
                "paypal" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channnel_paypal)
                }
                "huawei" -> {
                    channelIcon.setImageResource(R.drawable.ic_payment_channnel_huawei)
                }
                else -> {
                    Glide.with(channelIcon)
                        .load(paymentChannel.icon)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(channelIcon)
                }
            }

            container.setBackgroundResource(
                if (selected) {
                    R.drawable.bg_payment_item_channel_selected
                } else {
                    R.drawable.bg_payment_item_channel_unselected
                }
            )
            ivSelected.isVisible = selected
            with(cardView) {
                // enableSwitch only changes the card's enabled state. The click listener is
                // attached on every bind either way.
                isEnabled = enableSwitch
                setOnClickListener { clickListener(paymentChannel) }
            }
        }
    }
}
