/*
 * Holds one flag, is_permanent; when the key is missing it reads as false, the same as an explicit
 * non-permanent reply.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "is_permanent") val isPermanent: Boolean = false
)

class BookFreeInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookFreeInfoModel>(moshi, BookFreeInfoModel::class.java)
