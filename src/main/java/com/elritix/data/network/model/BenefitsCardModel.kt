/*
 * Describes one benefits card or coupon: its validity span (start and end times, days and
 * remaining days), the coin and premium amounts, display texts, image, link and button text, a
 * price with currency and product id, and whether it is bought.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * start_time and end_time are Longs while days and remain_days are separate Ints, so remain_days
 * is read as sent rather than worked out from the two times.
 */
@JsonClass(generateAdapter = true)
data class BenefitsCardModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "start_time") val startTime: Long = 0L,
    @Json(name = "end_time") val endTime: Long = 0L,
    @Json(name = "days") val days: Int = 0,
    @Json(name = "remain_days") val remainDays: Int = 0,
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "premium") val premium: Int = 0,
    @Json(name = "image") val image: String = "",
    @Json(name = "link") val link: String = "",
    @Json(name = "button_text") val buttonText: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "tag") val tag: String = "",
    @Json(name = "is_bought") val isBought: Boolean = false,
    /* Read by the coupon list: the short line under the name, the second line of the "using" button,
       and whether the coupon shows its expiry reminder. */
    @Json(name = "short_desc") val shortDesc: String = "",
    @Json(name = "using_subtext") val usingSubtext: String = "",
    @Json(name = "is_remind") val isRemind: Boolean = false
)

/**
 * Not generic, so only the class is passed.
 */
class BenefitsCardModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BenefitsCardModel>(moshi, BenefitsCardModel::class.java)
