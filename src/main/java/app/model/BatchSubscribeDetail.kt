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
) {
    /** A record of the batch list: chapters bought at [time], no price given. */
    constructor(bookId: Int, chapterId: Int, time: Long, name: String) : this(bookId, chapterId, name, 0, 0, time)
}
