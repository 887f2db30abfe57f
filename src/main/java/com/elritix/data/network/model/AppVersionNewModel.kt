/*
 * Decodes a richer version reply than AppVersionModel: besides code, name, link and content it
 * carries an id, a type and show type, an update version, a title, a site name and an A/B-test
 * Boolean.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Flags such as forced_update and update_version arrive as Int rather than Boolean, so callers
 * compare numbers; absent keys read as 0.
 */
@JsonClass(generateAdapter = true)
data class AppVersionNewModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "version_name") val versionName: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "show_type") val showType: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "update_version") val updateVersion: Int = 0,
    @Json(name = "version") val version: String = "",
    @Json(name = "download_url") val downloadUrl: String = "",
    @Json(name = "forced_update") val forcedUpdate: Int = 0,
    @Json(name = "site_name") val siteName: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "ab_test") val abTest: Boolean = false
)

class AppVersionNewModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AppVersionNewModel>(moshi, AppVersionNewModel::class.java)
