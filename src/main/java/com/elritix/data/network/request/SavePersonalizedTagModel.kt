/*
 * Holds the chosen tag strings, written as a JSON array under "tags". It is empty unless set.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SavePersonalizedTagModel(
    @Json(name = "tags") val tags: List<String> = emptyList()
)

class SavePersonalizedTagModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SavePersonalizedTagModel>(moshi, SavePersonalizedTagModel::class.java)
