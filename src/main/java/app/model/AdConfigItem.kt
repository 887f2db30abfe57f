package app.model

/**
 * One entry of the remote ads configuration.
 */
data class AdConfigItem(
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
    @JvmField val time: Long,
    @JvmField val value: String,
    @JvmField val type: Int
)
