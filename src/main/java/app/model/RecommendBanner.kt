package app.model

/**
 * The banner of a recommendation dialog.
 */
data class RecommendBanner(
    @JvmField val image: String,
    @JvmField val url: String,
    @JvmField val title: String
)
