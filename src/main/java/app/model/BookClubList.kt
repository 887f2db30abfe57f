package app.model

/**
 * The book lists of the book club page.
 */
data class BookClubList(
    @JvmField val lists: List<Any>
)
