package app.model

/**
 * A product of the top-up screen. price is in hundredths of the currency unit; coins and bonus
 * are the coins and premium it gives, as text.
 */
data class ProductDetail(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val price: Int,
    @JvmField val currency: String,
    @JvmField val coins: String,
    @JvmField val bonus: String,
    @JvmField val bonusText: String,
    @JvmField val premiumText: String,
    @JvmField val recharge: String,
    @JvmField val firstRecharge: Boolean,
    @JvmField val isVip: Boolean,
    @JvmField val tagText: String,
    @JvmField val tagColor: String,
    @JvmField val voucherPrize: String
) {
    /* The names the top-up screen's purchase tracking reads these values under. */
    val sku: String get() = id
    val productId: String get() = id
    val currencyType: String get() = currency
}
