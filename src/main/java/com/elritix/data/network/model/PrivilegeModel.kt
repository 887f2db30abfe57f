/*
 * Describes one privilege with an image address, a name and an introduction, all strings that
 * default to empty, so a missing image gives an empty string rather than null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PrivilegeModel(
    @Json(name = "image_url") val imageUrl: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "intro") val intro: String = ""
)

class PrivilegeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PrivilegeModel>(moshi, PrivilegeModel::class.java)
