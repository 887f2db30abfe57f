/*
 * Holds unread as a string and total as an integer, so callers that need a number from unread must
 * parse it themselves.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MessageDataModel(
    @Json(name = "unread") val unread: String = "",
    @Json(name = "total") val total: Int = 0
)

class MessageDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MessageDataModel>(moshi, MessageDataModel::class.java)
