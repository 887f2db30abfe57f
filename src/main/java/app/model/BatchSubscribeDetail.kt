package app.model

/**
 * One chapter of a batch subscription record.
 */
data class BatchSubscribeDetail(
    @JvmField val bookId: Int,
    @JvmField val chapterId: Int,
    @JvmField val name: String,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val time: Long
)
