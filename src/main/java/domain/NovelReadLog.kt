package domain

/**
 * A reader of a chapter, as the chapter's read log reports it: the signed-in user ([myUserId]),
 * the reader ([uid]) with their name and sex, and the book and chapter read.
 */
data class NovelReadLog(
    val myUserId: Int,
    val uid: Int,
    val bookId: Int,
    val name: String,
    val sex: Int,
    val chapterId: Int
)
