/*
 * Reads the flags is_collected and is_owner into isCollected and isOwner; each is false when its
 * key is missing, the same as an explicit false.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ListExtendInfoModel(
    @Json(name = "is_collected") val isCollected: Boolean = false,
    @Json(name = "is_owner") val isOwner: Boolean = false
)

class ListExtendInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ListExtendInfoModel>(moshi, ListExtendInfoModel::class.java)
