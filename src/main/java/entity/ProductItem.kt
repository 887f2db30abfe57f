package entity

/**
 * A product as the payment channel list carries it.
 */
data class ProductItem(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val price: Int,
    @JvmField val coin: Int,
    @JvmField val isSelected: Boolean,
    @JvmField val currencyCode: Int,
    @JvmField val type: com.elritix.domain.model.PurchaseProduct.ProductType,
    @JvmField val desc: String,
    @JvmField val premiumText: String,
    @JvmField val isFirstBuy: Boolean,
    @JvmField val badge: String,
    @JvmField val discountText: String,
    @JvmField val giftText: String,
    @JvmField val productId: Int,
    @JvmField val isVip: Boolean,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val isLimited: Boolean,
    @JvmField val isHot: Boolean,
    @JvmField val image: String,
    @JvmField val premium: Int,
    @JvmField val remainTime: Long,
    @JvmField val sort: Int,
    @JvmField val priceText: String,
    @JvmField val priceValue: Float,
    @JvmField val currency: String,
    @JvmField val eventId: Int,
    @JvmField val eventName: String,
    @JvmField val days: Int,
    @JvmField val extraDays: Int,
    @JvmField val subTitle: String,
    @JvmField val period: String,
    @JvmField val productType: Int,
    @JvmField val isTrial: Boolean,
    @JvmField val limitCount: Int,
    @JvmField val buyCount: Int
)
