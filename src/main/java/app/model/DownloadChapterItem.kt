package app.model

/**
 * A download option of the chapter download screen: how many chapters from which one, the price
 * in coins, the discount and how many of them are still locked.
 */
data class DownloadChapterItem(
    @JvmField val chapterId: Int,
    @JvmField val count: Int,
    @JvmField val chapterCount: Int,
    @JvmField val price: Int,
    @JvmField val coins: Int,
    @JvmField val discount: Int,
    @JvmField val discountText: String,
    @JvmField val unlockNum: Int
)
