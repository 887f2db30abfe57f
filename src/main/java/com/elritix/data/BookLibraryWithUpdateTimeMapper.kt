/*
 * Maps each stored history row to a book-plus-history pair and keeps the row's updateTimestamp,
 * updatedAt and bookUpdateAt values. The output has the same length and order as the input.
 */
package com.elritix.data

import dbmapper.DownloadMapper
import domain.BookHistory
import domain.BookWithHistory
import entity.HistoryEntity

object BookLibraryWithUpdateTimeMapper : (List<HistoryEntity>) -> List<BookWithHistory> {
    override fun invoke(entity: List<HistoryEntity>): List<BookWithHistory> {
        // Nothing is filtered here, so an empty input gives an empty list and rows with chapterId
        // 0 stay. playRecently 1 becomes true and other values become false.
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
