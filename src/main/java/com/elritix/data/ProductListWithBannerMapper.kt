package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel

import model.ProductListWithBanner
import app.network.mapper.DataMapper

internal object ProductListWithBannerMapper : (PurchaseWithBannerModel) -> ProductListWithBanner {

    /**
     * Products keep their order; a missing banner stays null rather than failing.
     */
    override fun invoke(it: PurchaseWithBannerModel): ProductListWithBanner = ProductListWithBanner(
        it.products.map { item -> DataMapper.toProductDetail(item) },
        it.banner?.let { banner -> DataMapper.toLinkBanner(banner) }
    )
}
