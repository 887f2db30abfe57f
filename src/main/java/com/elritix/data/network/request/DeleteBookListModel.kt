/*
 * Carries the one list id, under "list_id", that names the book list to delete. It defaults to 0
 * when unset.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DeleteBookListModel(
    @Json(name = "list_id") val listId: Int = 0
)

class DeleteBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DeleteBookListModel>(moshi, DeleteBookListModel::class.java)
