package app.model

/**
 * The remote ads configuration: its version and its entries.
 */
data class AdsConfigResult(
    @JvmField val version: Long,
    @JvmField val items: List<AdConfigItem>
)
