/*
 * A stateless mapper that converts one purchase product model into a ProductDetail through the
 * shared toProductDetail extension.
 */
package com.elritix.data

import app.model.ProductDetail
import app.network.mapper.toProductDetail
import com.elritix.data.network.model.PurchaseProductModel

internal object ReaderQuickProductMapper :
    Function1<PurchaseProductModel, ProductDetail> {
    override fun invoke(it: PurchaseProductModel): ProductDetail {
        return it.toProductDetail()
    }
}
