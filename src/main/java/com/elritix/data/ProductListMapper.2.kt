package com.elritix.data

import app.model.ProductDetail
import app.network.mapper.toProductDetail
import com.elritix.data.network.model.PurchaseProductModel

internal object ProductListMapper :
    Function1<List<PurchaseProductModel>, List<ProductDetail>> {
    /**
     * Maps each product in order; an empty list gives an empty list.
     */
    override fun invoke(list: List<PurchaseProductModel>): List<ProductDetail> {
        return list.map { model ->
            model.toProductDetail()
        }
    }
}
