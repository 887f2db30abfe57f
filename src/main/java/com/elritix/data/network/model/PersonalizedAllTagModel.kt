/*
 * Holds an id, title and description with a categories array of PersonalizedTagL1Model read in
 * order; missing keys give 0, empty strings or an empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedAllTagModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "categories") val categories: List<PersonalizedTagL1Model> = emptyList()
)

class PersonalizedAllTagModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedAllTagModel>(moshi, PersonalizedAllTagModel::class.java)
