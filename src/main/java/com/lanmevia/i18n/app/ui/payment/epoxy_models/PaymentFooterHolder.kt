package com.lanmevia.i18n.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.binding.PaymentFooterBinding

class PaymentFooterHolder : EpoxyHolder() {
    lateinit var binding: PaymentFooterBinding

    /**
     * Epoxy calls this once per created view; binding must not be read before it.
     */
    override fun bindView(itemView: View) {
        binding = PaymentFooterBinding.bind(itemView)
    }

    /** The binding, under the name the SKU list title reads it by. */
    val bind: PaymentFooterBinding get() = binding
}
