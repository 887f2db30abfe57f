/*
 * Holds one audio item's details as read from JSON. Each property maps to the key in its @Json
 * annotation and has a default, so a missing key still yields an object.
 */
package com.elritix.data.audio.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.data.network.model.ImageModel

/**
 * Because this is a data class with an IntArray property, the generated equals and hashCode
 * compare timePoints by array identity, not by content.
 */
@JsonClass(generateAdapter = true)
data class AudioInfoDetailModel(
    @Json(name = "audio_type") val audioType: Int = 0,
    @Json(name = "book_cover") val bookCover: ImageModel? = null,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterName: String = "",
    @Json(name = "during") val during: Int = 0,
    @Json(name = "file_path") val filePath: String = "",
    @Json(name = "size") val size: Int = 0,
    @Json(name = "time_points") val timePoints: IntArray = intArrayOf(),
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "subclass_name") val subclassName: String = ""
)
