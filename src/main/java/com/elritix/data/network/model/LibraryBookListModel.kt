/*
 * Wraps the list key as LibraryBookListItemModel entries, giving the path from list to item to
 * info; an absent key yields an empty list.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class LibraryBookListModel(
    @Json(name = "list") val list: List<LibraryBookListItemModel> = emptyList()
)

class LibraryBookListModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LibraryBookListModel>(moshi, LibraryBookListModel::class.java)
