/*
 * A recommended book list of a store section: title, tags, optional cover, intro and its counts.
 */
package entity

data class RecommendBookList(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val tags: String,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val collectCount: Int,
    @JvmField val intro: String,
    @JvmField val bookCount: Int,
    @JvmField val viewCount: Int
)
