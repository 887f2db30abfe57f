/*
 * Gathers the parts a recommendation dialog may carry: a payment message, banner, store
 * recommendation, event list, prizes and check-in books. Alongside these it holds a title, text,
 * image, link, close flag, type and position.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * The nested objects and "data" are nullable and become null when absent, while prizes falls back
 * to an empty list. So a missing "data" differs from an empty one, but a missing "prizes" does
 * not.
 */
@JsonClass(generateAdapter = true)
data class DialogRecommendModel(
    @Json(name = "payment_message") val paymentMessage: DialogPaymentMessageModel? = null,
    @Json(name = "banner") val banner: DialogBannerModel? = null,
    @Json(name = "recommend") val recommend: StoreRecommendModel? = null,
    @Json(name = "events") val events: DialogEventListModel? = null,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "show_close") val showClose: Boolean = false,
    @Json(name = "link") val link: String = "",
    @Json(name = "prizes") val prizes: List<DialogPrizeModel> = emptyList(),
    @Json(name = "type") val type: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "data") val data: List<CheckInBookModel>? = null
)

/**
 * Adapter class for DialogRecommendModel.
 */
class DialogRecommendModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DialogRecommendModel>(moshi, DialogRecommendModel::class.java)
