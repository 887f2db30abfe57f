package app.model

/**
 * The reward granted for watching an ad.
 */
data class AdReward(
    @JvmField val coin: Int = 0,
    @JvmField val premium: Int = 0,
    @JvmField val message: String = ""
)
