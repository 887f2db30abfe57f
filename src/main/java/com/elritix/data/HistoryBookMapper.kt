/*
 * Maps a single stored history row to a book-plus-history pair. It is the one-row counterpart of
 * the list mappers in this package and does no filtering.
 */
package com.elritix.data

import dbmapper.DownloadMapper
import domain.BookHistory
import domain.BookWithHistory
import entity.HistoryEntity

object HistoryBookMapper : (HistoryEntity) -> BookWithHistory {

    override fun invoke(data: HistoryEntity): BookWithHistory {
        val book = data.book
        // bookId comes from the embedded book's id, and playRecently maps to true only when it
        // equals 1.
        return BookWithHistory(
            DownloadMapper.toBook(book),
            BookHistory(
                bookId = book.id,
                chapterId = data.chapterId,
                chapterIndex = data.chapterIndex,
                chapterName = data.chapterName,
                bookUpdateAt = data.bookUpdateAt,
                status = data.status,
                chapterCount = data.chapterCount,
                progress = data.progress,
                updateTimestamp = data.updateTimestamp,
                isPlayRecently = data.playRecently == 1,
                recordId = data.recordId,
                updatedAt = data.updatedAt,
            )
        )
    }
}
