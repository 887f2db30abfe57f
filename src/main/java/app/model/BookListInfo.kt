package app.model

/**
 * The head of a user's book list: id, number of books, title, intro, views and collections.
 */
data class BookListInfo(
    @JvmField val id: Int,
    @JvmField val bookCount: Int,
    @JvmField val title: String,
    @JvmField val intro: String,
    @JvmField val viewCount: Int,
    @JvmField val collectCount: Int
)
