/*
 * Builds a ProductListWithBanner from a PurchaseWithBannerModel by converting every product with
 * toProductDetail and the banner with toLinkBanner.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel

import app.model.ProductListWithBanner
import app.network.mapper.toLinkBanner
import app.network.mapper.toProductDetail

internal object ProductListWithBannerMapper : (PurchaseWithBannerModel) -> ProductListWithBanner {

    /**
     * The banner is optional: when it is null, the result gets a null banner instead of failing.
     */
    override fun invoke(it: PurchaseWithBannerModel): ProductListWithBanner = ProductListWithBanner(
        it.products.map { item -> item.toProductDetail() },
        it.banner?.toLinkBanner()
    )
}
