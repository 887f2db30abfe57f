/*
 * Names a book list by id and gives an integer type for a like-or-collect request. The type value
 * is passed through as given.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LikeOrCollectBookListModel(
    @Json(name = "list_id") val listId: Int = 0,
    @Json(name = "type") val type: Int = 0
)

class LikeOrCollectBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LikeOrCollectBookListModel>(moshi, LikeOrCollectBookListModel::class.java)
