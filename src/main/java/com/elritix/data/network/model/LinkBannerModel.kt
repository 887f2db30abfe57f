/*
 * Holds a banner's title, image text and link text, all strings that fall back to empty when the
 * JSON object omits them.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LinkBannerModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = ""
)

class LinkBannerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LinkBannerModel>(moshi, LinkBannerModel::class.java)
