package app.model

/**
 * The user's VIP state: whether VIP, a line describing it and when it expires (seconds).
 */
data class VipInfo(
    @JvmField val vip: Boolean,
    @JvmField val description: String,
    @JvmField val expiryTime: Long,
    @JvmField val level: Int = 0
)
