package app.model

/**
 * A VIP (diamond) subscription product on the VIP screen.
 */
data class DiamondProduct(
    @JvmField val productId: String,
    @JvmField val name: String,
    @JvmField val desc: String,
    @JvmField val price: Float,
    @JvmField val currency: String,
    @JvmField val priceDesc: String,
    @JvmField val firstMonthPrice: String,
    @JvmField val firstOpen: Boolean,
    @JvmField val badgeText: String,
    @JvmField val badgeColor: String,
    @JvmField var subscribed: Boolean = false,
    /* A discounted product is sold at discountPrice; originalPrice is the undiscounted price and
       cycle the months one period covers ("1", "3", "12"). */
    @JvmField val discountPrice: String = "",
    @JvmField val originalPrice: String = price.toString(),
    @JvmField val cycle: String = ""
) {
    val hasDiscount: Boolean get() = discountPrice.isNotEmpty()
    val isDiscount: Boolean get() = hasDiscount
    val period: String get() = cycle
    val isSubscribed: Boolean get() = subscribed
}
