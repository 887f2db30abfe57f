/*
 * Wraps a book's chapters as SimpleChapterModel entries in payload order, and is empty when
 * "chapters" is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "chapters") val chapters: List<SimpleChapterModel> = emptyList()
)

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SimpleBookCatalogModel>(moshi, SimpleBookCatalogModel::class.java)
