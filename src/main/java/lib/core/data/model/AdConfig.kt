package lib.core.data.model

/**
 * An ad placement's config as the ad view model filters it: the placement it is for (position,
 * the page name) and the stored config.
 */
data class AdConfig(
    val position: String,
    val config: ads.AdConfig
)
