/*
 * Pairs a LibraryBookListInfoModel with a list of cover strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * bookListInfo is never null: when book_list_info is missing it holds an all-default
 * LibraryBookListInfoModel with id 0.
 */
@JsonClass(generateAdapter = true)
data class LibraryBookListItemModel(
    @Json(name = "book_list_info") val bookListInfo: LibraryBookListInfoModel = LibraryBookListInfoModel(),
    @Json(name = "cover_list") val coverList: List<String> = emptyList()
)

class LibraryBookListItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<LibraryBookListItemModel>(moshi, LibraryBookListItemModel::class.java)
