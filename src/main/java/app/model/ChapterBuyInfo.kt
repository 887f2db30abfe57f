package app.model

// Only the chapter ids, the expire time and the selection state are kept; the price texts are checked but not stored.
class ChapterBuyInfo(
        val chapterIds: IntArray,
        val expireTime: Long,
        discountRelief: String,
        val selected: Boolean,
        discount: String,
        originalPrice: String,
        realPrice: String,
        vipPrice: String
) {
    /**
     * Leaves expireTime at 0 and every price text empty.
     */
    constructor(chapterIds: IntArray, selected: Boolean) : this(chapterIds, 0, "", selected, "", "", "", "")
}
