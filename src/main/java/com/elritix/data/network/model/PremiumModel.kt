/*
 * One premium record as the JSON delivers it: amounts, a create and an expire time, descriptive
 * text, a type and a status. Every key is optional and falls back to zero or an empty string.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * create_time and expire_time are Long fields, so values beyond the Int range fit; the Int amounts
 * premium and remain make parsing fail if a value passes that range.
 */
@JsonClass(generateAdapter = true)
data class PremiumModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "remain") val remain: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "title") val title: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "reason") val reason: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "link") val link: String = ""
)

class PremiumModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PremiumModel>(moshi, PremiumModel::class.java)
