/*
 * Holds the TitleBinding for a channel-title row, created from the item view when Epoxy binds the
 * holder.
 */
package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.TitleBinding

class PaymentChannelTitleHolder : EpoxyHolder() {
    lateinit var bind: TitleBinding

    override fun bindView(itemView: View) {
        bind = TitleBinding.bind(itemView)
    }
}
