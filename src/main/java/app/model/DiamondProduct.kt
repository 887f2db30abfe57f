package app.model

/**
 * A VIP (diamond) subscription product on the VIP screen.
 */
data class DiamondProduct(
    @JvmField val productId: String,
    @JvmField val name: String,
    @JvmField val desc: String,
    @JvmField val price: String,
    @JvmField val currency: String,
    @JvmField val priceDesc: String,
    @JvmField val firstMonthPrice: String,
    @JvmField val firstOpen: Boolean,
    @JvmField val badgeText: String,
    @JvmField val badgeColor: String,
    @JvmField var subscribed: Boolean = false
) {
    val isSubscribed: Boolean get() = subscribed
}
