package entity

/**
 * A small recommendation section: title, books and how long it stays valid.
 */
data class Recommend2(
    @JvmField val title: String,
    @JvmField val books: List<app.model.RecommendBook>,
    @JvmField val type: Int,
    @JvmField val expireTime: Long,
    @JvmField val limit: Int
)
