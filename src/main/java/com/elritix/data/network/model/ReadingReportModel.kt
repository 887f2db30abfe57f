/*
 * A reading report row that ties an id to a book and chapter with a read time; read_time is a
 * Long, so values beyond the Int range fit.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReadingReportModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0
)

class ReadingReportModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReadingReportModel>(moshi, ReadingReportModel::class.java)
