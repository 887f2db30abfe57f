package app.model

/**
 * One ranking of the top-ranking page with its books.
 */
data class TopRankingEntity(
    @JvmField val name: String,
    @JvmField val id: Int,
    @JvmField val books: List<RankBookEntity>
)
