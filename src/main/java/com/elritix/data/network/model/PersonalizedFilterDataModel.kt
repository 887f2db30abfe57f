/*
 * Carries one set of filter results: a books list and a total count, each read from its own key,
 * so total is not tied to books.size; both default to empty and zero.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedFilterDataModel(
    @Json(name = "books") val books: List<PersonalizedBookModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)

class PersonalizedFilterDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedFilterDataModel>(moshi, PersonalizedFilterDataModel::class.java)
