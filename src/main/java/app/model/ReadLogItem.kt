/*
 * Records where reading stopped in a book (chapter, position, read time) plus book details; only
 * section and cover may be null.
 */
package app.model

import com.elritix.domain.model.Image

data class ReadLogItem(
        val bookId: Int,
        val bookName: String,
        val chapterId: Int,
        val chapterTitle: String,
        val chapterCode: Int,
        val position: Int,
        val readTime: Long,
        val bookCover: String,
        val section: Int?,
        val bookUpdate: Long,
        val lastChapterCode: Int,
        val className: String,
        val subclassName: String,
        val cover: Image?,
        val bookChapters: Int
)
