/*
 * Decodes one site message: its text, deep link, image, data type and id, read status, creation
 * and end times, and an all-message id. Both times are Long, so they hold values beyond the Int
 * range. The allMessageId field stays a String while id is an Int, so the two cannot be compared
 * directly.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** One notification of siteMessage.getList (the fields of app.model.DeepLinkMessage). */
@JsonClass(generateAdapter = true)
data class SiteMessageModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "data_type") val dataType: Int = 0,
    @Json(name = "data_id") val dataId: Int = 0,
    @Json(name = "read_status") val readStatus: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "all_message_id") val allMessageId: String = ""
)

/**
 * Binds ModelJsonAdapter to SiteMessageModel with the Moshi instance it receives.
 */
class SiteMessageModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SiteMessageModel>(moshi, SiteMessageModel::class.java)
