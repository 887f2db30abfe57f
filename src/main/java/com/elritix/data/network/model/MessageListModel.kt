package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class MessageListModel(
    @Json(name = "list") val list: List<MessageDataModel> = emptyList()
)

class MessageListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MessageListModel>(moshi, MessageListModel::class.java)
