package app.model

import com.elritix.domain.model.Image

/**
 * A book as the screens show it, built from a stored [app.ads.Book] (see toBookRecord). The
 * properties after the constructor are the names some screens read the same values under.
 */
data class BookInfo(
    @JvmField val id: Int,
    @JvmField val classId: Int,
    @JvmField val sectionId: Int,
    @JvmField val name: String,
    @JvmField val authorName: String,
    @JvmField val subcategory: String,
    @JvmField val intro: String,
    @JvmField val shortIntro: String,
    @JvmField val label: String,
    @JvmField val updateTime: Long,
    @JvmField val chapterCount: Int,
    @JvmField val wordCount: Int,
    @JvmField val lastChapterTitle: String,
    @JvmField val lastChapterId: Int,
    @JvmField val status: Int,
    @JvmField val category: String,
    @JvmField val tags: String,
    @JvmField val whole: Boolean,
    @JvmField val voteCount: Int,
    @JvmField val readCount: Int,
    /** Recommendation trace id sent back with click tracking; empty for stored books. */
    @JvmField val trace: String,
    @JvmField val ageClass: String,
    @JvmField val cover: Image?,
    @JvmField val syncTime: Long,
    @JvmField val inShelf: Boolean,
    @JvmField val score: Float,
    @JvmField val scoreText: String,
    @JvmField val totalReads: String,
    @JvmField val badgeText: String,
    @JvmField val badgeType: Int,
    @JvmField val copyright: String,
    @JvmField val authorNickName: String,
    @JvmField val evaluation: String,
    @JvmField val commentCount: Int,
    @JvmField val favoriteCount: Int,
    @JvmField val sourceType: Int,
    @JvmField val recommendText: String?,
    @JvmField val extraInfo: String?,
    @JvmField val authorHomeLink: String?,
    @JvmField val freeType: Int,
    @JvmField val isShortStory: Boolean,
    @JvmField val bookSection: Int,
    @JvmField val hasUpdate: Boolean,
    @JvmField val bookStatusDesc: String,
    /* Sent by the server with a book; a stored book has none of them, so it takes the defaults. */
    @JvmField val isVipBook: Boolean = false,
    @JvmField val authorLevel: Int = 0,
    @JvmField val exclusive: Boolean = false
) {
    val bookId: Int get() = id
    val title: String get() = name
    @JvmField val description: String = intro
    val traceId: String get() = trace
    val image: Image? get() = cover

    /** The sub-genre shown as the tag of a store item. */
    val tag: String get() = subcategory

    /* The names the book detail page reads these values under. */
    val author: String get() = authorName
    val updateProgress: String get() = lastChapterTitle
    val remark: String get() = evaluation
}
