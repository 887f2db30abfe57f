package entity

/**
 * What subscribing the chosen chapters of a book costs.
 */
data class BookSubscription(
    @JvmField val chapterIds: List<Int>,
    @JvmField val totalPrice: Int,
    @JvmField val bookName: String,
    @JvmField val isAutoSubscribe: Boolean,
    @JvmField val discountText: String,
    @JvmField val coinText: String,
    @JvmField val premiumText: String,
    @JvmField val dedicatedText: String
)
