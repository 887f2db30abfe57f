package app.model

/**
 * One page of a ranking: how many books it has and the books.
 */
data class RankingBookListEntity(
    @JvmField val total: Int,
    @JvmField val books: List<RankBookEntity>
)
