package entity

/**
 * The account as the server describes it.
 */
data class User(
    @JvmField val id: Int,
    @JvmField val nick: String,
    @JvmField val avatar: String,
    @JvmField val email: String,
    @JvmField val mobile: String,
    @JvmField val isVip: Boolean,
    @JvmField val registerTime: Long,
    @JvmField val coin: Int,
    @JvmField val lastLoginTime: Long,
    @JvmField val vipExpireTime: Long,
    @JvmField val premium: Int,
    @JvmField val vipLevel: Int,
    @JvmField val level: Int,
    @JvmField val isNew: Boolean,
    @JvmField val isBindMobile: Boolean,
    @JvmField val unread: Int,
    @JvmField val signDays: Int,
    @JvmField val gender: Int,
    @JvmField val isGuest: Boolean
)
