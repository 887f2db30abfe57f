/*
 * Holds the title, description and icon strings of one entry in VipPrivilegeInfoModel's
 * "first_buys" list. Each string defaults to empty when its key is absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class VipFirstBuyModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "icon") val icon: String = ""
)

class VipFirstBuyModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipFirstBuyModel>(moshi, VipFirstBuyModel::class.java)
