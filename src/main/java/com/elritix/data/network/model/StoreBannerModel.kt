/*
 * Describes one store banner: its id, title, image, link, description, display start and end
 * times, a type and a background colour.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The bgColor field holds the raw "bg_color" string and is not parsed here, so turning it into a
 * colour is up to the code that displays the banner.
 */
@JsonClass(generateAdapter = true)
data class StoreBannerModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "bg_color") val bgColor: String = ""
)

class StoreBannerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreBannerModel>(moshi, StoreBannerModel::class.java)
