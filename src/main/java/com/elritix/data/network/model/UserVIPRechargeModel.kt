/*
 * Describes one purchasable recharge option from the "recharge_list" array of
 * UserVIPInfoDetailModel: display text, prices, discount, duration in days, ordering and several
 * flags.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Every field has a default, so Moshi's generated adapter fills any key the server leaves out with
 * 0, "" or false. An explicit JSON null for one of these non-null fields makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class UserVIPRechargeModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "is_selected") val isSelected: Boolean = false,
    @Json(name = "is_first") val isFirst: Boolean = false,
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "original_price") val originalPrice: Int = 0,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "sub_title") val subTitle: String = "",
    @Json(name = "badge") val badge: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "is_auto_renew") val isAutoRenew: Boolean = false,
    @Json(name = "gift_days") val giftDays: Int = 0
)

/**
 * Binds ModelJsonAdapter to this model's class with the Moshi instance it is built with.
 */
class UserVIPRechargeModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<UserVIPRechargeModel>(moshi, UserVIPRechargeModel::class.java)
