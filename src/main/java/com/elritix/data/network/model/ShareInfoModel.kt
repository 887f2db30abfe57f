/*
 * Holds share metadata: a title, a description, an image URL and a link, all plain strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ShareInfoModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "link") val link: String = ""
)

class ShareInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShareInfoModel>(moshi, ShareInfoModel::class.java)
