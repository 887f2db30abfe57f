package app.model

/**
 * What the subscribe dialog of a new (paid) chapter shows: the chapter, its title and summary,
 * its price and the price before discount, and how it is charged.
 */
data class NewBookInfo(
    @JvmField val chapterId: Int,
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val price: Int,
    @JvmField val originalPrice: Int,
    @JvmField val chargeType: Int,
    /** The reading tip of a new book's offer (shown above the price). */
    @JvmField val readTips: String = ""
)
