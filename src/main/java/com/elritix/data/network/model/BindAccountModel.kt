/*
 * Describes account binding: a type, nickname and avatar, a bound flag, and accounts, a list of
 * SnsAccountModel; every field is defaulted, so a missing key decodes to empty, 0 or false.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BindAccountModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "nick") val nick: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "bound") val bound: Boolean = false,
    /** The bound sign-ins, one per platform (the bind page lists them). */
    @Json(name = "accounts") val accounts: List<SnsAccountModel> = emptyList()
)

class BindAccountModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BindAccountModel>(moshi, BindAccountModel::class.java)
