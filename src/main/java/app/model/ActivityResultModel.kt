package app.model

/**
 * The ads configuration sent by the server, keyed by placement.
 */
data class ActivityResultModel(
    @JvmField val configs: Map<String, AdsConfig>
)
