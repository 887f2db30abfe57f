package entity

/**
 * A reward a reader gave a book, as the reward list shows it.
 */
data class BookReward(
    @JvmField val id: Int,
    @JvmField val userId: Int,
    @JvmField val time: Long,
    @JvmField val userNick: String,
    @JvmField val userAvatar: String,
    @JvmField val message: String,
    @JvmField val rewardNum: Int,
    @JvmField val vipLevel: Int,
    @JvmField val giftId: Int
)
