/*
 * Wraps the channels array of a reply as a list of StoreChannelModel, read element by element; a
 * reply without that key gives an empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DiscoverChannelListModel(
    @Json(name = "channels") val channels: List<StoreChannelModel> = emptyList()
)

class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DiscoverChannelListModel>(moshi, DiscoverChannelListModel::class.java)
