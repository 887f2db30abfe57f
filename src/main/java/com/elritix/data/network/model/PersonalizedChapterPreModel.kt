/*
 * Holds four ChapterPreItemModel values under first, second, third and fourth, as nested in
 * PersonalizedBookModel under chapter_pre.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The slots are fixed fields, not a list: an unknown key such as fifth is skipped, and a missing
 * slot gets an instance built with no arguments.
 */
@JsonClass(generateAdapter = true)
data class PersonalizedChapterPreModel(
    @Json(name = "first") val first: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "second") val second: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "third") val third: ChapterPreItemModel = ChapterPreItemModel(),
    @Json(name = "fourth") val fourth: ChapterPreItemModel = ChapterPreItemModel()
)

class PersonalizedChapterPreModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedChapterPreModel>(moshi, PersonalizedChapterPreModel::class.java)
