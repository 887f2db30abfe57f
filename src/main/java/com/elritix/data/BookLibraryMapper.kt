/*
 * Turns stored history rows into book-plus-history pairs one for one, keeping every row and its
 * order. Unlike BookHistorysMapper in this package, it does not remove rows with chapterId 0.
 */
package com.elritix.data

import dbmapper.DownloadMapper
import domain.BookHistory
import domain.BookWithHistory
import entity.HistoryEntity

object BookLibraryMapper : (List<HistoryEntity>) -> List<BookWithHistory> {
    override fun invoke(entity: List<HistoryEntity>): List<BookWithHistory> {
        // Each row's book is converted by DownloadMapper, bookId is taken from that book's id, and
        // playRecently maps to true only when it equals 1.
        return entity.map { record ->
            BookWithHistory(
                book = DownloadMapper.toBook(record.book),
                history = BookHistory(
                    bookId = record.book.id,
                    chapterId = record.chapterId,
                    chapterIndex = record.chapterIndex,
                    chapterName = record.chapterName,
                    bookUpdateAt = record.bookUpdateAt,
                    status = record.status,
                    chapterCount = record.chapterCount,
                    progress = record.progress,
                    updateTimestamp = record.updateTimestamp,
                    isPlayRecently = record.playRecently == 1,
                    recordId = record.recordId,
                    updatedAt = record.updatedAt,
                )
            )
        }
    }
}
