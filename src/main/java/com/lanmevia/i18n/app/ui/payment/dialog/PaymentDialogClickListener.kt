/*
 * Routes clicks from the payment dialog's Epoxy list to the fragment, chosen by id. Each branch
 * checks the payload's type before acting. A payload of the wrong type, or an id not handled here,
 * is ignored.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import com.lanmevia.i18n.app.ui.payment.epoxy_helpers.EpoxyOnItemClickListener
import billing.SkuWrapper

class PaymentDialogClickListener(private val fragment: PaymentDialogFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(id: Int, what: Any?, messages: String?) {
        when (id) {
            13 -> {
                // A SkuWrapper click starts an order for its product on the fragment's current
                // platform and records that product as pending.
                if (what is SkuWrapper) {
                    val product = what.productDetail
                    val skuId = product.productId
                    fragment.createOrder(skuId, fragment.currPlatform)
                    fragment.pendingProduct = product
                    fragment.trackProductView()
                }
            }
            15 -> {
                if (what is String) {
                    // Only the first entry whose channel name equals the clicked string is used.
                    // If no entry matches, nothing is loaded.
                    fragment.productList.firstOrNull { it.channelName == what }?.let {
                        fragment.viewModel.getProductList(it.channelCode, it.channelName)
                    }
                }
            }
            29 -> {
                if (what is Int) {
                    fragment.controller.updateCurrentSku(what)
                }
            }
        }
    }
}
