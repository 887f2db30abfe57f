package app.model

/**
 * A genre of the genre screen with its cover.
 */
data class GenreItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val coverUrl: String,
    @JvmField val section: Int = 0
)
