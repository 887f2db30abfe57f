package app.model

/**
 * A tag shown in a genre row.
 */
data class GenreTag(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val link: String = "",
    /** The tag's cover image, null when it has none. */
    @JvmField val cover: String? = null
)
