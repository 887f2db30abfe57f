package app.model

/**
 * The user's VIP state: whether VIP, a line describing it and when it expires (seconds).
 */
data class VipInfo(
    @JvmField val vip: Boolean,
    @JvmField val description: String,
    @JvmField val expiryTime: Long,
    @JvmField val level: Int = 0,
    /* The held subscription: its store product and purchase token, the platform it was bought on
       ("googleplay", "ios") and whether it renews automatically. */
    @JvmField val sku: String = "",
    @JvmField val token: String = "",
    @JvmField val platform: String = "",
    @JvmField val autoRenew: Boolean = false
) {
    val isVip: Boolean get() = vip
    val renewing: Boolean get() = autoRenew
    val subscriptionId: String get() = sku
}
