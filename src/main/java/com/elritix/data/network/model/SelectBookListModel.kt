/*
 * Wraps the "list" array of SelectBookModel entries, and decodes to an empty list when the key is
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SelectBookListModel(
    @Json(name = "list") val list: List<SelectBookModel> = emptyList()
)

class SelectBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SelectBookListModel>(moshi, SelectBookListModel::class.java)
