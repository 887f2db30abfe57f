/*
 * Describes one store topic by its id, title, image, link, description and tag;
 * StoreRecommendModel lists these under "topics".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The tag is a single String, not a list, so several tags would arrive as one value.
 */
@JsonClass(generateAdapter = true)
data class StoreTopicModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "tag") val tag: String = ""
)

class StoreTopicModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreTopicModel>(moshi, StoreTopicModel::class.java)
