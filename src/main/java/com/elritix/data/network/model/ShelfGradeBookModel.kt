/*
 * Describes a shelf book by its id, name, section, cover, intro, category and status.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Here the cover is non-null and defaults to ImageModel(), unlike the nullable covers of the other
 * book models. A missing "cover" therefore yields a default image model, while Moshi's generated
 * adapter rejects an explicit null.
 */
@JsonClass(generateAdapter = true)
data class ShelfGradeBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "cover") val cover: ImageModel = ImageModel(),
    @Json(name = "intro") val intro: String = "",
    @Json(name = "category") val category: String = "",
    @Json(name = "status") val status: Int = 0
)

class ShelfGradeBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ShelfGradeBookModel>(moshi, ShelfGradeBookModel::class.java)
