package app.model

/**
 * A book in a ranking list.
 */
data class RankBookEntity(
    @JvmField val id: Int,
    @JvmField val sectionId: Int,
    @JvmField val name: String,
    @JvmField val wordCount: Int,
    @JvmField val status: Int,
    @JvmField val description: String,
    @JvmField val label: String,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val category: String,
    @JvmField val subclassName: String,
    @JvmField val tags: String,
    @JvmField val authorName: String,
    @JvmField val score: Float,
    @JvmField val rankValue: String,
    @JvmField val rank: Int,
    @JvmField val lastChapterTitle: String,
    @JvmField val readNum: Int,
    @JvmField val badge: String,
    @JvmField val vipType: Int,
    @JvmField val evaluation: String,
    @JvmField val traceId: String = ""
)
