/*
 * Describes a store category entry by id, name, image and link. StoreRecommendModel decodes its
 * "new_categories" array into this type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The link is an empty string when "link" is missing, so code that opens it should allow for an
 * empty value.
 */
@JsonClass(generateAdapter = true)
data class StoreCategoryNewModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = ""
)

class StoreCategoryNewModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<StoreCategoryNewModel>(moshi, StoreCategoryNewModel::class.java)
