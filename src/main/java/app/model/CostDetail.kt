package app.model

/**
 * One purchase of chapters: what was paid in coins and premium, for which book, when, and
 * whether a discount applied.
 */
data class CostDetail(
    @JvmField val id: Int,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val costNum: Int,
    @JvmField val bookId: Int,
    @JvmField val costTime: Long,
    @JvmField val section: Int,
    @JvmField val bookName: String,
    @JvmField val isDiscount: Boolean
)
