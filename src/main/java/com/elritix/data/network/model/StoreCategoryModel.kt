/*
 * Describes a store category by its id, name, image and section id.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * StoreCategoryNewModel has a link in place of sectionId, and StoreRecommendModel keeps the two
 * kinds in separate lists.
 */
@JsonClass(generateAdapter = true)
data class StoreCategoryModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "section_id") val sectionId: Int = 0
)

class StoreCategoryModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreCategoryModel>(moshi, StoreCategoryModel::class.java)
