/*
 * Keeps only recommendation models with at least one book; an empty book list gives false.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.functions.Predicate

internal object RecommendHasBooksFilter : Predicate<RecommendModel> {
    override fun test(recommendModel: RecommendModel): Boolean {
        return recommendModel.books.isNotEmpty()
    }
}
