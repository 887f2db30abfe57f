package com.lanmevia.i18n.app.ui.billing

import model.ProductList
import resource.Resource

internal class ProductListConsumer(
    viewModel: PurchaseProductViewModel
) : Function1<Resource<ProductList>, Unit> {
    // Fails on every call; the view model reference is not kept.
    override fun invoke(resource: Resource<ProductList>) {
        throw NullPointerException()
    }
}
