/*
 * Pairs a title with an icon string for one entry of VipPrivilegeInfoModel's "member_privileges"
 * list. Missing keys give empty strings.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class VipMemberPrivilegeModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "icon") val icon: String = ""
)

class VipMemberPrivilegeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipMemberPrivilegeModel>(moshi, VipMemberPrivilegeModel::class.java)
