/*
 * A page of SiteMessageModel entries together with a total and per-type counts as
 * MessageTypeCountModel items.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * total is read as sent and is not the size of list. Both lists default to empty.
 */
@JsonClass(generateAdapter = true)
data class DLMessageDataModel(
    @Json(name = "list") val list: List<SiteMessageModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "type_list") val typeList: List<MessageTypeCountModel> = emptyList()
)

/**
 * Adapter class for DLMessageDataModel.
 */
class DLMessageDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DLMessageDataModel>(moshi, DLMessageDataModel::class.java)
