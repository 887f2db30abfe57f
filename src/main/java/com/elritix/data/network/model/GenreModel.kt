/*
 * Holds a genre entry's id, name, image text and count; NewGenreListModel reads a list of these
 * under its list key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class GenreModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "count") val count: Int = 0
)

class GenreModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<GenreModel>(moshi, GenreModel::class.java)
