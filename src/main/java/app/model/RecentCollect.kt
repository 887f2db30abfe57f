package app.model

/**
 * The shelf's recently collected books with the row's title.
 */
data class RecentCollect(
    @JvmField val total: Int,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val books: List<ShelfRecentCollect>
)
