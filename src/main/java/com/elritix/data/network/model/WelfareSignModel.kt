/*
 * Models a check-in screen: the day count, today's signed flag, the list of day items, a
 * background cover, today's and tomorrow's premium, and today's date. WelfareSignItemModel holds
 * each day, and both classes get their own ModelJsonAdapter subclass.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * todayPremium and tomorrowPremium are strings defaulting to "0", while each day's premium is an
 * Int. They must be converted before being compared with or summed against the items.
 */
@JsonClass(generateAdapter = true)
data class WelfareSignModel(
    @Json(name = "days") val days: Int = 0,
    @Json(name = "signed") val signed: Boolean = false,
    /** The days of the check-in run, in order. */
    @Json(name = "list") val list: List<WelfareSignItemModel> = emptyList(),
    @Json(name = "bg_cover") val bgCover: String = "",
    @Json(name = "today_premium") val todayPremium: String = "0",
    @Json(name = "tomorrow_premium") val tomorrowPremium: String = "0",
    @Json(name = "today_date") val todayDate: String = ""
)

class WelfareSignModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WelfareSignModel>(moshi, WelfareSignModel::class.java)

/** One day of the check-in run: its reward and whether it is "signed". */
@JsonClass(generateAdapter = true)
data class WelfareSignItemModel(
    @Json(name = "signed_day") val signedDay: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "final_premium") val finalPremium: Int = 0,
    @Json(name = "status") val status: String = "",
    @Json(name = "icon_url") val iconUrl: String = "",
    @Json(name = "in_activity") val inActivity: Boolean = false,
    @Json(name = "date") val date: String = "",
    @Json(name = "watched_check_in_ad") val watchedCheckInAd: Boolean = false,
    @Json(name = "watched_check_in_ad_vouchers") val watchedCheckInAdVouchers: Int = 0
)

/**
 * Each item keeps premium and finalPremium as separate values. A missing "status" key gives "".
 */
class WelfareSignItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<WelfareSignItemModel>(moshi, WelfareSignItemModel::class.java)
