/*
 * Holds a single string from the "avatar" key, which is empty when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UploadAvatarModel(
    @Json(name = "avatar") val avatar: String = ""
)

class UploadAvatarModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UploadAvatarModel>(moshi, UploadAvatarModel::class.java)
