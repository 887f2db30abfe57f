/*
 * Converts a single store recommendation network model into its domain StoreRecommend through the
 * shared DomainMappers conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.StoreRecommend
import io.reactivex.functions.Function

object StoreRecommendToDomainMapper : Function<StoreRecommendModel, StoreRecommend> {
    override fun apply(model: StoreRecommendModel): StoreRecommend {
        return DomainMappers.toStoreRecommend(model)
    }
}
