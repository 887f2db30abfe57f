package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** A folder in a shelf sync request: its name, add/update time (s) and the books in it. */
@JsonClass(generateAdapter = true)
data class BookShelfSyncFolderModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "add_time") val addTime: Long = 0L,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "books") val books: ArrayList<BookShelfSyncBookModel> = ArrayList()
)

class BookShelfSyncFolderModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<BookShelfSyncFolderModel>(moshi, BookShelfSyncFolderModel::class.java)
