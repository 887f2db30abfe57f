/*
 * Maps type and unread_count onto type and unReadCount, with a capital R in the property name; a
 * missing count reads as 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** How many notifications of one type are unread (siteMessage.getList). */
@JsonClass(generateAdapter = true)
data class MessageTypeCountModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "unread_count") val unReadCount: Int = 0
)

class MessageTypeCountModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<MessageTypeCountModel>(moshi, MessageTypeCountModel::class.java)
