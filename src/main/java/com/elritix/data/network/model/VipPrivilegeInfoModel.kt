/*
 * Gathers the privilege section of UserVIPInfoDetailModel: lists of first-buy offers, member
 * privileges and premium books, a privilege count, and banner, title and description text.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * privilegeCount is read from its own key and is not derived from memberPrivileges, so the two can
 * differ. Each list defaults to empty.
 */
@JsonClass(generateAdapter = true)
data class VipPrivilegeInfoModel(
    @Json(name = "first_buys") val firstBuys: List<VipFirstBuyModel> = emptyList(),
    @Json(name = "privilege_count") val privilegeCount: Int = 0,
    @Json(name = "member_privileges") val memberPrivileges: List<VipMemberPrivilegeModel> = emptyList(),
    @Json(name = "premium_books") val premiumBooks: List<VipPremiumBookModel> = emptyList(),
    @Json(name = "banner_image") val bannerImage: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = ""
)

class VipPrivilegeInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<VipPrivilegeInfoModel>(moshi, VipPrivilegeInfoModel::class.java)
