/*
 * One welfare section with a title and an enabled flag; enabled must be a JSON boolean and
 * defaults to false when the key is missing.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReaderWelfareItemModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "enabled") val enabled: Boolean = false
)

class ReaderWelfareItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReaderWelfareItemModel>(moshi, ReaderWelfareItemModel::class.java)
