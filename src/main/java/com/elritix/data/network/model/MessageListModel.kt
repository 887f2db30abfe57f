/*
 * Reads a list of MessageDataModel plus id, title, content, create_time and status from one
 * object.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * createTime is a Long from create_time while status is a string; every field defaults to 0, empty
 * text or an empty list.
 */
@JsonClass(generateAdapter = true)
data class MessageListModel(
    @Json(name = "list") val list: List<MessageDataModel> = emptyList(),
    /* One message of messagecenter.list, as the message center shows it. */
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "status") val status: String = ""
)

class MessageListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MessageListModel>(moshi, MessageListModel::class.java)
