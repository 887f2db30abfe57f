/*
 * Carries a proofreading submission: the book id, the chapter id and the content text, written as
 * "book_id", "chapter_id" and "content".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ProofreadPostModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "content") val content: String = ""
)

class ProofreadPostModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ProofreadPostModel>(moshi, ProofreadPostModel::class.java)
