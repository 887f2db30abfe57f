/*
 * Wraps the list key as GenreModel entries in array order; a reply without list yields an empty
 * list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "list") val list: List<GenreModel> = emptyList()
)

class NewGenreListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<NewGenreListModel>(moshi, NewGenreListModel::class.java)
