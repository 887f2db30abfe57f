package app.model

/**
 * The public face of a user in lists: id, nick, avatar and levels.
 */
data class UserInfo(
    @JvmField val userId: Int,
    @JvmField val nick: String,
    @JvmField val avatar: String,
    @JvmField val vipLevel: Int,
    @JvmField val level: Int
) {
    val id: Int get() = userId
}
