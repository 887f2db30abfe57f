package app.model

/**
 * Books the server suggests beside a search (or on an empty result), with the section they come from.
 */
data class SearchRecommendInfo(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val books: List<BookInfo>,
    @JvmField val position: Int = 0
) {
    val count: Int get() = books.size
    val value: String get() = title
}
