/*
 * Reads tags, selected_tags and classes: two string lists and a list of PersonalizedClassModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * selectedTags is a separate list and is not checked to be a subset of tags; each list is empty
 * when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class PersonalTagAndClassListModel(
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "selected_tags") val selectedTags: List<String> = emptyList(),
    @Json(name = "classes") val classes: List<PersonalizedClassModel> = emptyList()
)

class PersonalTagAndClassListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalTagAndClassListModel>(moshi, PersonalTagAndClassListModel::class.java)
