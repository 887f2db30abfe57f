/*
 * Holds one book as a data row with two ways to build it. The primary constructor takes all 37
 * stored columns in table order. The secondary constructor takes the network mapper's parameter
 * names and order. It passes the shared values on to the primary constructor, fills the columns it
 * lacks with zero, false or empty string, and then sets the body fields that have no column.
 * Read-only properties at the end return the stored columns under the mapper's names, so both
 * kinds of caller read the same data.
 */
package app.ads

/**
 * A row of the table book. The primary constructor follows the column order that the DAO reads
 * (BookDao2, LocalProvider); the second constructor takes the names the network mapper uses, and
 * the properties below the constructor read the same columns under those names.
 */
data class Book(
    val bookId: Int,
    val name: String,
    val chapterCount: Int,
    val authorName: String,
    val authorId: Int,
    val twinkleVideo: BadgeInfo?,
    val caption: String,
    val shortCaption: String,
    val category: String,
    val subcategory: String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber: Int,
    val readNumber: Int,
    val status: Int,
    val label: String,
    val tags: String,
    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe: Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate: Long,
    val evaluation: String,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
    val bookVip: Int,
    val isVipPreempt: Int,
    val isShortStory: Boolean
) {
    /** Values the server sends that have no column; they live only as long as this object. */
    var classId: Int = 0
    /**
     * These fields are declared in the class body, so they play no part in equals, hashCode,
     * toString or copy; a copy() gets these defaults back.
     */
    var inShelf: Boolean = false
    var scoreText: String = ""
    var badgeText: String = ""
    var badgeType: Int = 0
    var authorNickName: String = ""
    var commentCount: Int = 0
    var favoriteCount: Int = 0
    var sourceType: Int = 0

    /**
     * This constructor passes zero, false or empty string for authorId, chapterLatestUpdate,
     * bookUpdateState, bookTag, createTime, isOriginal, authorHomeLink and the three VIP fields.
     * For example, cover goes into twinkleVideo, intro into caption and totalReads into totalPv.
     */
    constructor(
        id: Int,
        name: String,
        chapterCount: Int,
        authorName: String,
        sectionId: Int,
        cover: BadgeInfo?,
        intro: String,
        shortIntro: String,
        category: String,
        tags: String,
        wordCount: Int,
        lastChapterTitle: String,
        updateTime: Long,
        voteCount: Int,
        readCount: Int,
        status: Int,
        subcategory: String,
        label: String,
        lastChapterId: Int,
        classId: Int,
        whole: Boolean,
        syncTime: Long,
        ageClass: String,
        inShelf: Boolean = false,
        score: Float,
        scoreText: String,
        totalReads: String,
        badgeText: String,
        badgeType: Int,
        copyright: String,
        authorNickName: String,
        evaluation: String = "",
        commentCount: Int = 0,
        favoriteCount: Int = 0,
        sourceType: Int = 0,
        isShortStory: Boolean
    ) : this(
        id, name, chapterCount, authorName, 0, cover, intro, shortIntro, category, subcategory,
        lastChapterId, lastChapterTitle, updateTime, voteCount, readCount, status, label, tags,
        wordCount, sectionId, whole, syncTime, 0L, evaluation, false, score, "", 0L, copyright, 0,
        ageClass, "", totalReads, 0, 0, 0, isShortStory
    ) {
        // The primary constructor has no slot for these nine values, so they can only be set after
        // it runs.
        this.classId = classId
        this.inShelf = inShelf
        this.scoreText = scoreText
        this.badgeText = badgeText
        this.badgeType = badgeType
        this.authorNickName = authorNickName
        this.commentCount = commentCount
        this.favoriteCount = favoriteCount
        this.sourceType = sourceType
    }

    /**
     * These getters store nothing of their own. badgeModel and cover both return twinkleVideo, so
     * a book built with cover X gives X from either one.
     */
    val id: Int get() = bookId
    val badgeModel: BadgeInfo? get() = twinkleVideo
    val cover: BadgeInfo? get() = twinkleVideo
    val intro: String get() = caption
    val shortIntro: String get() = shortCaption
    val updateTime: Long get() = chapterUpdateTime
    val voteCount: Int get() = voteNumber
    val readCount: Int get() = readNumber
    val whole: Boolean get() = entireSubscribe
    val syncTime: Long get() = bookUpdateTime
    val totalReads: String get() = totalPv
}
