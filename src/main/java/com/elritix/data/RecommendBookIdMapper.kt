/*
 * Pulls out the id of each recommended book, in order, from a recommendation model.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.functions.Function

internal object RecommendBookIdMapper : Function<RecommendModel, List<Int>> {
    override fun apply(model: RecommendModel): List<Int> {
        return model.books.map { it.id }
    }
}
