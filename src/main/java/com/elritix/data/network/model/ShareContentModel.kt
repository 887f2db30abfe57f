/*
 * Holds share text as a title, a content body and a link, each an empty string when its key is
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ShareContentModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "link") val link: String = ""
)

class ShareContentModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShareContentModel>(moshi, ShareContentModel::class.java)
