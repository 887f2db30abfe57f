/*
 * A generic page: a list of T plus a next_id Int, with an adapter that needs the type arguments.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

@JsonClass(generateAdapter = true)
data class BenefitsCardListModel<T>(
    @Json(name = "list") val list: List<T> = emptyList(),
    @Json(name = "next_id") val nextId: Int = 0
)

/**
 * T is erased at runtime, so the adapter takes the type arguments as an array and passes them
 * along with the raw class cast to the generic type.
 */
class BenefitsCardListModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    ModelJsonAdapter<BenefitsCardListModel<T>>(moshi, BenefitsCardListModel::class.java as Class<BenefitsCardListModel<T>>, types)
