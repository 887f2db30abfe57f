package domain

import app.model.DownloadChapterItem

/**
 * The download options of a book (how many chapters from which one, at what price) and the
 * reader's special balance, which only pays for this book.
 */
data class ChapterDownloadList(
    val items: List<DownloadChapterItem>,
    val specialBalance: Int
)
