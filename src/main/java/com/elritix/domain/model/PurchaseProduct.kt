package com.elritix.domain.model

/**
 * A product offered on a payment page: name, price (hundredths of [currency]), the premium it
 * grants (with the extra for VIPs), its badge, whether it is the diamond-VIP or new-user offer,
 * and the server's id of it and its store product id.
 */
data class PurchaseProduct(
    val name: String,
    val price: Int,
    val currency: String,
    val premium: String,
    val vipPremium: String,
    val badgeText: String,
    val badgeColor: String,
    val isDiamondVip: Boolean,
    val isNewUserOffer: Boolean,
    val type: ProductType,
    val id: Int,
    val productId: String
) {
    /** Kind of product: a subscription, or a one-off product tagged recommend/activity/none. */
    enum class ProductType {
        NONE,
        RECOMMEND,
        ACTIVITY,
        SUBSCRIPTION
    }
}
