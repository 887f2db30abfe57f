/*
 * Three function objects turn the server's RechargeSuccessModel into a PaymentResultModel. Each
 * copies its code, message, recommend and order number and adds the purchase token it was built
 * with. They differ only in where the product id comes from: the two order mappers use the sku
 * they were built with, and the subscription mapper uses the reply's productId.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

/**
 * The server's answer to a confirmed Google Play purchase, carried on with the purchase it
 * confirms.
 */
internal class CompleteGooglePlayOrderMapper(
    private val purchaseToken: String,
    private val sku: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(model: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(model.code, model.message, model.recommend, model.orderNo, sku, purchaseToken)
}

internal class CompleteGooglePlaySubscriptionMapper(
    private val purchaseToken: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    /**
     * The product is taken from the reply, because this mapper is built with the token alone.
     */
    override fun invoke(model: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(model.code, model.message, model.recommend, model.orderNo, model.productId, purchaseToken)
}

internal class CompleteHuaWeiOrderMapper(
    private val purchaseToken: String,
    private val sku: String
) : (RechargeSuccessModel) -> PaymentResultModel {
    override fun invoke(model: RechargeSuccessModel): PaymentResultModel =
        PaymentResultModel(model.code, model.message, model.recommend, model.orderNo, sku, purchaseToken)
}
