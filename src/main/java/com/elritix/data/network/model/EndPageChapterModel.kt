/*
 * Carries a chapter id, title and content from JSON.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * content is a var and takes part in equals and hashCode, so changing it after the object is used
 * as a hash-based set entry or map key loses that entry.
 */
@JsonClass(generateAdapter = true)
data class EndPageChapterModel(
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") var content: String = ""
)

class EndPageChapterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<EndPageChapterModel>(moshi, EndPageChapterModel::class.java)
