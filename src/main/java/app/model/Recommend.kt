package app.model

/**
 * One section of a recommendation page: its header (title, subtitle, footer link), the layout
 * type, and what it lists - books, banners, tags, genres, novels, ranks or topics. cursor is the server's cursor for the
 * next page of the section's books, index/position its place on the page.
 */
data class Recommend(
    @JvmField val id: Int = 0,
    @JvmField val recommendId: Int = 0,
    @JvmField val name: String = "",
    @JvmField val title: String = "",
    @JvmField val subtitle: String = "",
    @JvmField val footer: String = "",
    @JvmField val type: Int = 0,
    @JvmField val sortId: Int = 0,
    @JvmField val books: List<BookInfo> = emptyList(),
    @JvmField val banners: List<Banner> = emptyList(),
    @JvmField val tags: List<RecommendTag> = emptyList(),
    @JvmField val genres: List<GenreTag> = emptyList(),
    @JvmField val novels: List<BookInfo> = emptyList(),
    @JvmField val ranks: List<RankBookEntity> = emptyList(),
    @JvmField val topics: List<BookTopic> = emptyList(),
    @JvmField val cursor: String = "",
    @JvmField val index: Int = 0,
    @JvmField val expireTime: Long = 0L,
    @JvmField val limit: Int = 0
) {
    val position: Int get() = index
}
