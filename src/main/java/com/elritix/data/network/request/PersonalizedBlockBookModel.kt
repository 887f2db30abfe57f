/*
 * Holds one book id, under "book_id", for a personalized block request. If unset, it is 0.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedBlockBookModel(
    @Json(name = "book_id") val bookId: Int = 0
)

class PersonalizedBlockBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedBlockBookModel>(moshi, PersonalizedBlockBookModel::class.java)
