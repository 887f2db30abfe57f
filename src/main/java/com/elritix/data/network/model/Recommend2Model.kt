/*
 * Shares title, type, expire_time and limit with RecommendModel, but lists Recommend2BookModel
 * entries and adds items as a second list of the same type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * books and items are read from separate keys and default independently, so either may be empty
 * while the other is filled; limit is not applied to either list in this type.
 */
@JsonClass(generateAdapter = true)
data class Recommend2Model(
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<Recommend2BookModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "limit") val limit: Int = 0,
    @Json(name = "items") val items: List<Recommend2BookModel> = emptyList()
)

class Recommend2ModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<Recommend2Model>(moshi, Recommend2Model::class.java)
