/*
 * Copies each purchase record's order fee, coin, premium and modify values, product and channel
 * names, and currency code into a PurchaseDetail, keeping list order and size.
 */
package com.elritix.data

import app.model.PurchaseDetail
import com.elritix.data.network.model.PurchaseDetailModel

object PurchaseDetailListMapper : (List<PurchaseDetailModel>) -> List<PurchaseDetail> {

    override fun invoke(data: List<PurchaseDetailModel>) = data.map {
        PurchaseDetail(
            it.orderFee,
            it.orderCoin,
            it.orderPremium,
            it.orderModify,
            it.productName,
            it.channelName,
            it.currencyCode
        )
    }
}
