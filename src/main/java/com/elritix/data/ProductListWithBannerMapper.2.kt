package com.elritix.data

import app.model.ProductListWithBanner
import app.network.mapper.toLinkBanner
import app.network.mapper.toProductDetail
import com.elritix.data.network.model.PurchaseWithBannerModel

internal object ProductListWithBannerMapper :
    Function1<PurchaseWithBannerModel, ProductListWithBanner> {
    override fun invoke(it: PurchaseWithBannerModel): ProductListWithBanner {
        // Products are mapped in order; a missing banner stays null rather than failing.
        return ProductListWithBanner(it.products.map { model ->
            model.toProductDetail()
        }, it.banner?.toLinkBanner())
    }
}
