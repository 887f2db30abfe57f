/*
 * One titled recommendation group of BookModel entries with a type, an expire time and a limit;
 * limit is only stored, so this type does not trim books to it.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class RecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "expire_time") val expireTime: Long = 0L,
    @Json(name = "limit") val limit: Int = 0
)

class RecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<RecommendModel>(moshi, RecommendModel::class.java)
