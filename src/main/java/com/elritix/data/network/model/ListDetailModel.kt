/*
 * Gathers the extend_info, user_info and list_info objects and a SelectBookModel books array from
 * one reply.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The three info parts default to instances built with no arguments, so a reply lacking any of
 * them still yields non-null values.
 */
@JsonClass(generateAdapter = true)
data class ListDetailModel(
    @Json(name = "extend_info") val extendInfo: ListExtendInfoModel = ListExtendInfoModel(),
    @Json(name = "user_info") val userInfo: ListUserInfoModel = ListUserInfoModel(),
    @Json(name = "list_info") val listInfo: ListInfoModel = ListInfoModel(),
    @Json(name = "books") val books: List<SelectBookModel> = emptyList()
)

class ListDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ListDetailModel>(moshi, ListDetailModel::class.java)
