/*
 * Combines a reply code and message with a ComplaintChapterDataModel under "data" and a
 * ComplaintResultModel under "result".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Both nested objects default to fresh empty instances, so data.bookId and result.status read 0
 * without null checks when the keys are missing.
 */
@JsonClass(generateAdapter = true)
data class ComplaintChapterModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: ComplaintChapterDataModel = ComplaintChapterDataModel(),
    @Json(name = "result") val result: ComplaintResultModel = ComplaintResultModel()
)

/**
 * Adapter class for ComplaintChapterModel.
 */
class ComplaintChapterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ComplaintChapterModel>(moshi, ComplaintChapterModel::class.java)
