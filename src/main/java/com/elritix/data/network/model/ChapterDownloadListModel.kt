package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ChapterDownloadListModel(
    @Json(name = "list") val list: List<SimpleChapterModel> = emptyList()
)

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ChapterDownloadListModel>(moshi, ChapterDownloadListModel::class.java)
