package app.model

/**
 * A book the reader collected lately, as the shelf's recent row shows it.
 */
data class ShelfRecentCollect(
    @JvmField val bookId: Int,
    @JvmField val sectionId: Int,
    @JvmField val chapterId: Int,
    @JvmField val name: String,
    @JvmField val authorName: String,
    @JvmField val status: Int,
    @JvmField val intro: String,
    @JvmField val label: String,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val score: Float,
    @JvmField val className: String,
    @JvmField val wordCount: Int,
    @JvmField val lastChapterTitle: String,
    @JvmField val readTime: Long
)
