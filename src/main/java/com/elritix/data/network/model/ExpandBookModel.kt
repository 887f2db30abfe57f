/*
 * Reads two BookExpandContentModel objects under the keys first and second.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Neither side is nullable: a missing key yields an instance built with no arguments, so callers
 * never get null here.
 */
@JsonClass(generateAdapter = true)
data class ExpandBookModel(
    @Json(name = "first") val first: BookExpandContentModel = BookExpandContentModel(),
    @Json(name = "second") val second: BookExpandContentModel = BookExpandContentModel()
)

class ExpandBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ExpandBookModel>(moshi, ExpandBookModel::class.java)
