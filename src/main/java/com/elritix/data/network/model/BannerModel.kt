/*
 * One banner item: a type number, cover image and link strings, title and description, an id and a
 * book_id, plus a pop_position kept as text; every field defaults when missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BannerModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "cover") val cover: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "pop_position") val popPosition: String = ""
)

class BannerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BannerModel>(moshi, BannerModel::class.java)
