/*
 * Holds the page and limit values for paging a book list request. Both default to 0, which is
 * written as it stands if not set.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RequestBookListModel(
    @Json(name = "page") val page: Int = 0,
    @Json(name = "limit") val limit: Int = 0
)

class RequestBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RequestBookListModel>(moshi, RequestBookListModel::class.java)
