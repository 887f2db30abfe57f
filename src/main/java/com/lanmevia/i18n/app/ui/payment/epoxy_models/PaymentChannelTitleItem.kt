/*
 * Epoxy model for the title row above the payment channels. Its only attribute chooses which
 * string resource the title shows.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.lanmevia.i18n.app.R

@EpoxyModelClass(layout = R.layout.payment_item_channel_title)
abstract class PaymentChannelTitleItem : EpoxyModelWithHolder<PaymentChannelTitleHolder>() {

    @EpoxyAttribute
    var singleChannel: Boolean = false

    override fun bind(holder: PaymentChannelTitleHolder) {
        // True shows payment_channel_single and false shows payment_channel_choice, both read
        // through the root view's context.
        holder.bind.titleView.text = if (singleChannel) {
            holder.bind.root.context.getString(R.string.payment_channel_single)
        } else {
            holder.bind.root.context.getString(R.string.payment_channel_choice)
        }
    }
}
