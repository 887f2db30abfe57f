/*
 * Holds a list of tags and a page number for a tag search, written as "tags" and "page".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TagsSearchModel(
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "page") val page: Int = 0
)

class TagsSearchModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TagsSearchModel>(moshi, TagsSearchModel::class.java)
