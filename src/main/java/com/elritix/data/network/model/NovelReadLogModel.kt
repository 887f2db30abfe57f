/*
 * Reads six keys of one entry: my_user_id and uid as two separate integers, plus book_id, name,
 * sex and chapter_id; any missing key gives 0 or an empty name.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** A reader of a chapter (reply of ApiService.getReadLog). */
@JsonClass(generateAdapter = true)
data class NovelReadLogModel(
    @Json(name = "my_user_id") val myUserId: Int = 0,
    @Json(name = "uid") val uid: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "sex") val sex: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0
)

class NovelReadLogModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<NovelReadLogModel>(moshi, NovelReadLogModel::class.java)
