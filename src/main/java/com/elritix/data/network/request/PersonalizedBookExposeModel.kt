/*
 * Lists the ids of books for a personalized expose request as a JSON array under "book_ids". It is
 * empty by default.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedBookExposeModel(
    @Json(name = "book_ids") val bookIds: List<Int> = emptyList()
)

class PersonalizedBookExposeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedBookExposeModel>(moshi, PersonalizedBookExposeModel::class.java)
