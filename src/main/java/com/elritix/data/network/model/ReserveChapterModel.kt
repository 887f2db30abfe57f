/*
 * Pairs a chapter id with its title; missing keys give an id of 0 and an empty title, and the
 * adapter class binds ModelJsonAdapter to this type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReserveChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "title") val title: String = ""
)

class ReserveChapterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReserveChapterModel>(moshi, ReserveChapterModel::class.java)
