/*
 * Turns each PurchaseProductModel into a ProductDetail through toProductDetail, returning a new
 * list with the same length and order.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel

import app.model.ProductDetail
import app.network.mapper.toProductDetail

internal object ProductListMapper : (List<PurchaseProductModel>) -> List<ProductDetail> {

    override fun invoke(list: List<PurchaseProductModel>): List<ProductDetail> = list.map { item ->
        item.toProductDetail()
    }
}
