package domain

import com.elritix.domain.model.Image

/**
 * A shelf entry as the shelf keeps it: the book, where reading stopped (chapter, position, time,
 * progress), the folder it sits in and its place in the shelf order, and whether it is pinned or
 * selected.
 */
data class BookShelfEntity(
    val chapterId: Int,
    val chapterPosition: Int,
    val readTime: Long,
    val chapterIndex: Int,
    val chapterCount: Int,
    val chapterTitle: String,
    val bookStatus: Int,
    val cover: Image?,
    val lastChapterTitle: String,
    val authorName: String,
    val itemId: String,
    val bookId: Int,
    val folderId: String,
    val id: Int,
    val bookName: String,
    val subclassName: String,
    val readProgress: Int,
    val sortOrder: Float,
    val updateCount: Int,
    val addTime: Long,
    val selected: Boolean,
    val top: Boolean,
    val badgeText: String,
    val bookType: Int
)
