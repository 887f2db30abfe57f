/*
 * Holds a title and a url as plain strings, each empty when its key is missing; the url is not
 * validated here.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TortBookInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "url") val url: String = ""
)

class TortBookInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TortBookInfoModel>(moshi, TortBookInfoModel::class.java)
