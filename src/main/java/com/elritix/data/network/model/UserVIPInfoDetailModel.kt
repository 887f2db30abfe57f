/*
 * Groups one VIP info response: the recharge options, the privilege details, the membership flag
 * and the expiry time.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * When "privilege_info" is missing, the field gets an empty VipPrivilegeInfoModel, so callers can
 * read it without a null check.
 */
@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @Json(name = "recharge_list") val rechargeList: List<UserVIPRechargeModel> = emptyList(),
    @Json(name = "privilege_info") val privilegeInfo: VipPrivilegeInfoModel = VipPrivilegeInfoModel(),
    @Json(name = "is_member") val isMember: Boolean = false,
    @Json(name = "expire_time") val expireTime: Long = 0L
)

class UserVIPInfoDetailModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserVIPInfoDetailModel>(moshi, UserVIPInfoDetailModel::class.java)
