/*
 * Holds the operations array as ActOperationModel entries and the int under total. If either key
 * is absent, it falls back to an empty list or 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ActOperationListModel(
    @Json(name = "operations") val operations: List<ActOperationModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)

class ActOperationListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ActOperationListModel>(moshi, ActOperationListModel::class.java)
