package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.ChannelItemBinding

/**
 * Holder for a channel item view. binding stays unset until bindView runs.
 */
class PaymentSkuHolder : EpoxyHolder() {

    lateinit var binding: ChannelItemBinding

    override fun bindView(itemView: View) {
        binding = ChannelItemBinding.bind(itemView)
    }

    /** The binding, under the name the channel row reads it by. */
    val bind: ChannelItemBinding get() = binding

}
