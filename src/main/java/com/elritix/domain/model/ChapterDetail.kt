package com.elritix.domain.model

/**
 * One chapter as the reader shows it: its text (content, already decoded), its price and whether
 * it is a VIP chapter (vip 1), with the previous and next chapters of the book (null at either
 * end). The neighbours carry their own neighbours only as deep as the server nests them.
 */
data class ChapterDetail(
    val id: Int,
    val title: String,
    val bookId: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val price: Int,
    val vip: Int,
    /** The chapter's code in the book's numbering, as analytics reports it. */
    val chapterCode: String = "",
) {
    val name: String get() = title
}
