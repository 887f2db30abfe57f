package com.elritix.domain.model

import app.model.PaymentMessage
import app.model.PrizeItem
import entity.DialogEventList
import entity.DialogRecommendBanner
import entity.StoreRecommend

/**
 * What a result dialog (payment success, check-in) shows: the payment message, a banner, a
 * recommended book group, events, its own title/description/image/link, prizes, and its type and
 * position.
 */
data class DialogRecommend(
    val paymentMessage: PaymentMessage?,
    val banner: DialogRecommendBanner?,
    val recommend: StoreRecommend?,
    val events: DialogEventList?,
    val title: String,
    val desc: String,
    val image: String,
    val showClose: Boolean,
    val link: String,
    val prizes: List<PrizeItem>,
    val type: Int,
    val position: Int
) {
    /** The recommended books (empty without a recommendation). */
    val books: List<app.model.BookInfo>
        get() = recommend?.books ?: emptyList()

    /** The id tracked for the recommendation: its position. */
    val id: Int
        get() = position

    /** The events, under the name the recharge success dialog reads them by. */
    val event: DialogEventList?
        get() = events
}
