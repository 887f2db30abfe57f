/*
 * Wraps an already loaded product list in a Resource marked Success, without inspecting its
 * contents.
 */
package com.lanmevia.i18n.app.ui.billing

import model.ProductList
import resource.Resource
import resource.Status

internal object ProductListResourceMapper : Function1<ProductList, Resource<ProductList>> {
    override fun invoke(product: ProductList): Resource<ProductList> {
        return Resource(Status.Success, product)
    }
}
