/*
 * An image, a link and a title for a dialog banner, which DialogRecommendModel holds as an
 * optional "banner".
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DialogBannerModel(
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "title") val title: String = ""
)

/**
 * Adapter class for DialogBannerModel.
 */
class DialogBannerModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DialogBannerModel>(moshi, DialogBannerModel::class.java)
