/*
 * Turns stored history rows into book-plus-history pairs, then drops any pair whose chapter id is
 * zero.
 */
package com.elritix.data

import dbmapper.DownloadMapper
import domain.BookHistory
import domain.BookWithHistory
import entity.HistoryEntity

object BookHistorysMapper : (List<HistoryEntity>) -> List<BookWithHistory> {
    override fun invoke(entity: List<HistoryEntity>): List<BookWithHistory> {
        // Each row's book goes through DownloadMapper, and playRecently 1 becomes true while any
        // other value becomes false. Input order is kept.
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
        }.filter {
            // Rows with chapterId 0 are removed, so three rows where one has chapterId 0 give two
            // results.
            it.history.chapterId != 0
        }
    }
}
