package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookTopicListModel(
    @Json(name = "list") val list: List<BookTopicModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)

class BookTopicListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookTopicListModel>(moshi, BookTopicListModel::class.java)
