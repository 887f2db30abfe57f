/*
 * JSON model of one book on another author's list; each field falls back to 0 or an empty string
 * when its key is absent.
 */
package com.elritix.data.search.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** A book of another author page (SearchApi.searchAuthorOtherBooks). */
@JsonClass(generateAdapter = true)
data class AuthorOtherBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_cover") val bookCover: String = "",
    @Json(name = "book_intro") val bookIntro: String = ""
)

/**
 * Binds ModelJsonAdapter to this model's class.
 */
class AuthorOtherBookModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<AuthorOtherBookModel>(moshi, AuthorOtherBookModel::class.java)
