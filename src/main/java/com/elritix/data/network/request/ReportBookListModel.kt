/*
 * Names a book list by its id and gives the reason string for reporting it, written as "list_id"
 * and "reason".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReportBookListModel(
    @Json(name = "list_id") val listId: Int = 0,
    @Json(name = "reason") val reason: String = ""
)

class ReportBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReportBookListModel>(moshi, ReportBookListModel::class.java)
