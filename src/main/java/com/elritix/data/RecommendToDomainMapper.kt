/*
 * Converts a recommendation network model into its domain Recommend with the same
 * DomainMappers.toRecommend call.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.Recommend
import io.reactivex.functions.Function

object RecommendToDomainMapper : Function<RecommendModel, Recommend> {
    override fun apply(model: RecommendModel): Recommend {
        return DomainMappers.toRecommend(model)
    }
}
