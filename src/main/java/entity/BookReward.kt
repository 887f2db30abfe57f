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
) {
    /** Place in the fan ranking (1 = most gifts), set when the ranking arrives; 0 until then. */
    var rank: Int = 0

    /* The names the fan ranking rows read these values under. */
    val avatar: String get() = userAvatar
    val nickname: String get() = userNick
    val levelType: Int get() = vipLevel
}
