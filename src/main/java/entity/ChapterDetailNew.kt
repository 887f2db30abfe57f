package entity

/**
 * A chapter with the state of its purchase: whether it is readable, the server's code and message,
 * the chapter, the unlock hint, whether the book subscribes automatically, the price and the
 * reader's balance.
 */
data class ChapterDetailNew(
    @JvmField val success: Boolean,
    @JvmField val code: Int,
    @JvmField val message: String,
    @JvmField val chapterDetail: com.elritix.domain.model.ChapterDetail,
    @JvmField val hint: com.elritix.domain.model.ChapterUnlockHint?,
    @JvmField val autoSubscribed: Boolean,
    @JvmField val price: Int,
    @JvmField val balance: com.elritix.domain.model.Balance?,
    @JvmField val bookId: Int
)
