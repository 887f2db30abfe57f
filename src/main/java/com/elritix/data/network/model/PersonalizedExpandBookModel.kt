/*
 * Wraps a single ExpandBookModel found under the expand_book key; when that key is absent the
 * field holds a fresh ExpandBookModel() rather than null, so readers need no null check.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedExpandBookModel(
    @Json(name = "expand_book") val expandBook: ExpandBookModel = ExpandBookModel()
)

class PersonalizedExpandBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedExpandBookModel>(moshi, PersonalizedExpandBookModel::class.java)
