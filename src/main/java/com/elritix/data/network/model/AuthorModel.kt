/*
 * Describes an author as a user: numeric id, avatar string, ordinary and VIP levels, and two
 * names, "name" and "nick_name", read separately; AuthorFollowStatusModel and BookModel embed it.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthorModel(
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "level") val level: Int = 0,
    @Json(name = "vip_level") val vipLevel: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "nick_name") val nickName: String = ""
)

class AuthorModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthorModel>(moshi, AuthorModel::class.java)
