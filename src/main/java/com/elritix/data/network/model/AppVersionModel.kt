/*
 * Describes a release as the server sends it: a numeric versionCode beside a display versionName,
 * a download link and text content; every field has a default, so partial replies still decode.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AppVersionModel(
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "version_name") val versionName: String = "",
    @Json(name = "download_url") val downloadUrl: String = "",
    @Json(name = "content") val content: String = ""
)

class AppVersionModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AppVersionModel>(moshi, AppVersionModel::class.java)
