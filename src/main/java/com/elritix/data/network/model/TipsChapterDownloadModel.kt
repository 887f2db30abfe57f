/*
 * Holds the count and price of a chapter download prompt as integers, each 0 when its key is
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The price arrives as one value and is not multiplied by count here.
 */
@JsonClass(generateAdapter = true)
data class TipsChapterDownloadModel(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "price") val price: Int = 0
)

class TipsChapterDownloadModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TipsChapterDownloadModel>(moshi, TipsChapterDownloadModel::class.java)
