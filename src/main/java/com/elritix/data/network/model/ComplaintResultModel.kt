/*
 * Holds one status number, 0 when absent, which ComplaintChapterModel reads from "result".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ComplaintResultModel(
    @Json(name = "status") val status: Int = 0
)

/**
 * Adapter class for ComplaintResultModel.
 */
class ComplaintResultModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ComplaintResultModel>(moshi, ComplaintResultModel::class.java)
