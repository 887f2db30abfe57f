/*
 * Collects seven badge slots, each a nullable BadgeItemModel under its own key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * A slot stays null when its key is missing or null, so every badge must be null-checked
 * separately. For example, {"vip_badge": {...}} fills vipBadge and leaves the other six null.
 */
@JsonClass(generateAdapter = true)
data class UserBadgeModel(
    @Json(name = "reading_badge") val readingBadge: BadgeItemModel? = null,
    @Json(name = "recharge_badge") val rechargeBadge: BadgeItemModel? = null,
    @Json(name = "comment_badge") val commentBadge: BadgeItemModel? = null,
    @Json(name = "check_in_badge") val checkInBadge: BadgeItemModel? = null,
    @Json(name = "reward_badge") val rewardBadge: BadgeItemModel? = null,
    @Json(name = "vip_badge") val vipBadge: BadgeItemModel? = null,
    @Json(name = "fan_badge") val fanBadge: BadgeItemModel? = null
)

class UserBadgeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserBadgeModel>(moshi, UserBadgeModel::class.java)
