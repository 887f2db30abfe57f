package app.model

/**
 * The personalization setting of the app config.
 */
data class PersonalizedConfigItem(
    @JvmField val type: Int,
    @JvmField val value: String
)
