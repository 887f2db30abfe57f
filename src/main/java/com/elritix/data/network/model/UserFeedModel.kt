/*
 * Holds one feed entry as an id and a content string, which are 0 and empty when their keys are
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = ""
)

class UserFeedModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserFeedModel>(moshi, UserFeedModel::class.java)
