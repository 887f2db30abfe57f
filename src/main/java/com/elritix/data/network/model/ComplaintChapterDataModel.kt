/*
 * Identifies a chapter by book and chapter id and records whether it was complained about.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Read as "data" inside ComplaintChapterModel. complained is false when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class ComplaintChapterDataModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "complained") val complained: Boolean = false
)

/**
 * Adapter class for ComplaintChapterDataModel.
 */
class ComplaintChapterDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ComplaintChapterDataModel>(moshi, ComplaintChapterDataModel::class.java)
