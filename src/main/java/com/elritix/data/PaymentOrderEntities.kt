package com.elritix.data

import app.ads.PaymentOrderEntity
import com.elritix.data.network.model.PaymentOrderModel

/**
 * The created order as the payment_order table keeps it until the purchase is confirmed.
 */
internal fun PaymentOrderModel.toOrderEntity(orderType: Int): PaymentOrderEntity = PaymentOrderEntity(
    skuId = (if (productId != 0) productId else skuId).toString(),
    id = orderNo.ifEmpty { (if (orderId != 0) orderId else id).toString() },
    coin = coin,
    premium = premium,
    price = (if (price != 0) price else amount).toDouble(),
    createTime = createTime,
    status = status,
    statusDesc = "",
    expiryTime = if (expiryTime != 0L) expiryTime else expireTime,
    channel = channel,
    orderType = orderType
)
