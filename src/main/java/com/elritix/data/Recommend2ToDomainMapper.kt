/*
 * Converts the second recommendation network model into its domain Recommend2 through the shared
 * DomainMappers conversion.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import app.core.data.mapper.DomainMappers
import app.core.domain.model.Recommend2
import io.reactivex.functions.Function

object Recommend2ToDomainMapper : Function<Recommend2Model, Recommend2> {
    override fun apply(model: Recommend2Model): Recommend2 {
        return DomainMappers.toRecommend2(model)
    }
}
