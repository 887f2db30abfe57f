/*
 * Holds ReminderBookModel entries under the list key and defaults to an empty list when the key is
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReminderBookListModel(
    @Json(name = "list") val list: List<ReminderBookModel> = emptyList()
)

class ReminderBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReminderBookListModel>(moshi, ReminderBookListModel::class.java)
