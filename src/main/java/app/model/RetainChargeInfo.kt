package app.model

/**
 * The offer shown to keep a user who is leaving the top-up screen.
 */
data class RetainChargeInfo(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val coin: Int,
    @JvmField val price: String,
    @JvmField val currency: String,
    @JvmField val premium: Int,
    @JvmField val desc: String,
    @JvmField val type: Int,
    @JvmField val discount: String,
    @JvmField val image: String,
    @JvmField val badge: String,
    @JvmField val limit: Int,
    @JvmField val expiry: Long,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long
)
