/*
 * Carries a topic's display fields, its counters and its creation time. Every key is optional and
 * falls back to zero or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * addTime keeps the server's text form, while addTimeSeconds is a separate Int read from its own
 * key, and neither is derived from the other here. Counters such as readNum are Int, so a value
 * past 2147483647 fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BookTopicModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "book_count") val bookCount: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "read_num") val readNum: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "topic_name") val topicName: String = "",
    @Json(name = "short_name") val shortName: String = "",
    @Json(name = "add_time") val addTime: String = "",
    @Json(name = "add_time_seconds") val addTimeSeconds: Int = 0,
    @Json(name = "topic_cover") val topicCover: String = "",
    @Json(name = "book_num") val bookNum: Int = 0,
    @Json(name = "user_num") val userNum: Int = 0
)

/**
 * Adapter class for BookTopicModel, built over ModelJsonAdapter with the given Moshi.
 */
class BookTopicModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookTopicModel>(moshi, BookTopicModel::class.java)
