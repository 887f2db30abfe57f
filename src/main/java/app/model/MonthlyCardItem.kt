package app.model

/**
 * A monthly card on sale.
 */
data class MonthlyCardItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val price: String,
    @JvmField val originalPrice: String,
    @JvmField val days: Int,
    @JvmField val dailyCoin: Int,
    @JvmField val dailyPremium: Int,
    @JvmField val totalCoin: Int,
    @JvmField val currency: String,
    @JvmField val image: String,
    @JvmField val badge: String,
    @JvmField val label: String,
    @JvmField val type: Int,
    @JvmField val tip: String,
    @JvmField val rule: String,
    @JvmField val status: Int,
    @JvmField val purchased: Boolean,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val discount: String,
    @JvmField val skuId: String,
    @JvmField val channel: String,
    @JvmField val extra: String
)
