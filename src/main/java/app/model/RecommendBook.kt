package app.model

/**
 * A book of a small recommendation row (the shelf's "you may like").
 */
data class RecommendBook(
    @JvmField val bookId: Int,
    @JvmField val name: String,
    @JvmField val intro: String,
    @JvmField val authorName: String,
    @JvmField val image: com.elritix.domain.model.Image?,
    @JvmField val label: String,
    @JvmField val className: String
)
