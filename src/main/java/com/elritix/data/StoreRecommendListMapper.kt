/*
 * Converts a list of store recommendation network models into domain StoreRecommend objects, one
 * for one, keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.StoreRecommend
import io.reactivex.functions.Function

object StoreRecommendListMapper : Function<List<StoreRecommendModel>, List<StoreRecommend>> {
    override fun apply(list: List<StoreRecommendModel>): List<StoreRecommend> {
        return list.map { DomainMappers.toStoreRecommend(it) }
    }
}
