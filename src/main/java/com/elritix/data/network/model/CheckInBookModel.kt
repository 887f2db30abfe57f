/*
 * A book entry with an id, name, cover, abstraction text and tags. DialogRecommendModel reads a
 * list of these from its "data" key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is a plain string here, unlike the ImageModel covers in other models.
 */
@JsonClass(generateAdapter = true)
data class CheckInBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "abstraction") val abstraction: String = "",
    @Json(name = "tags") val tags: List<String> = emptyList()
)

/**
 * Adapter class for CheckInBookModel.
 */
class CheckInBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CheckInBookModel>(moshi, CheckInBookModel::class.java)
