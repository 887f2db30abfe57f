/*
 * Describes one catalog chapter by its id, title, vip value and price.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * All fields except the title are Int; vip is a number, not a Boolean, so it is read and compared
 * as one.
 */
@JsonClass(generateAdapter = true)
data class SimpleChapterModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "vip") val vip: Int = 0,
    @Json(name = "price") val price: Int = 0
)

class SimpleChapterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SimpleChapterModel>(moshi, SimpleChapterModel::class.java)
