package app.model

/**
 * A tag link shown in a recommendation section.
 */
data class RecommendTag(
    @JvmField val name: String,
    @JvmField val link: String
)
