package app.model

/**
 * The book the end page recommends, with the first chapters to read and how many pages of
 * recommendations there are.
 */
data class EndPageBook(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val subclass: String,
    @JvmField val recommend: String,
    @JvmField val comment: String,
    @JvmField val readNum: Int,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val contents: List<Any>,
    @JvmField val pageCount: Int
)
