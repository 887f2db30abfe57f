/*
 * One dialog event with an id, title, description, coin and premium amounts, status, icon, type
 * and link.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * status and type are plain Int codes that default to 0, so an absent key reads the same as a sent
 * 0.
 */
@JsonClass(generateAdapter = true)
data class DialogEventModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "link") val link: String = ""
)

/**
 * Adapter class for DialogEventModel.
 */
class DialogEventModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DialogEventModel>(moshi, DialogEventModel::class.java)
