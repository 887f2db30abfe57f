/*
 * Turns each network recommendation model into a RecommendSection, one for one and in order, as an
 * RxJava Function.
 */
package com.elritix.data

import app.reader.domain.model.RecommendSection
import com.elritix.data.network.model.StoreRecommendModel
import h.j.a.c.e.l.x.c
import io.reactivex.functions.Function

object StoreRecommendConverter : Function<List<StoreRecommendModel>, List<RecommendSection>> {

    /**
     * Each element goes through c.a; an empty input list gives an empty result.
     */
    override fun apply(t: List<StoreRecommendModel>): List<RecommendSection> = t.map { model ->
        c.a(model)
    }
}
