package com.elritix.data.audio.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A book's chapter list as the audio catalog calls return it.
 */
@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data") val chapters: List<SimpleChapterModel> = emptyList()
)

class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) :
    ModelJsonAdapter<SimpleBookCatalogModel>(moshi, SimpleBookCatalogModel::class.java)
