package com.lanmevia.i18n.app.ui.payment

import app.model.PaymentResult
import com.elritix.domain.model.DialogRecommend

/**
 * The server's answer to a store purchase completed on [platform]: its code (200 when credited)
 * and message, the purchase it was about (the store's [purchaseToken], which finishing it consumes)
 * and what the success dialog recommends.
 */
class PaymentCode(val platform: String, private val result: PaymentResult, val purchaseToken: String) {
    val code: Int get() = result.code
    val message: String get() = result.message
    val sku: String get() = result.skuId
    val recommend: DialogRecommend get() = result.data
}
