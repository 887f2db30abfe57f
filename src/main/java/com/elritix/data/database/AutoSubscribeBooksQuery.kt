/*
 * Loads the Book rows whose bookId is in a given id list and maps each row to a Book. The id list
 * becomes an IN clause with one bind argument per id, and the query runs directly on the database
 * behind the BookDao. Every column index is resolved by name once before the row loop, and the
 * optional BadgeInfo is rebuilt from the vert and horz columns. The cursor and the pooled query
 * object are released in a finally block, so they are returned even when a column lookup or a row
 * read throws.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import cursor.ColumnIndex
import app.util.BookDao
import dao.BookDao_Impl
import dbutil.Placeholders
import dbutil.QueryRunner
import app.ads.BadgeInfo
import app.ads.Book

/**
 * Used as a plain function from an id list to the matching books; the constructor dao must
 * actually be a BookDao_Impl, because the cast below throws ClassCastException for any other
 * implementation.
 */
internal class AutoSubscribeBooksQuery(private val bookDao: BookDao) : (List<Int>) -> List<Book> {
    override fun invoke(it: List<Int>): List<Book> {
        val bookIds = it.toIntArray()
        // The cast is what gives access to the underlying db used to run the raw query.
        val dao = bookDao as BookDao_Impl
        val builder = StringBuilder()
        builder.append("select * from book where bookId in (")
        val count = bookIds.size
        // The SQL text must end up with exactly count placeholders, matching the count arguments
        // acquired and bound below, or binding fails.
        Placeholders.append(builder, count)
        // RoomSQLiteQuery.acquire takes an instance from Room's shared pool sized for count
        // arguments; it must be handed back with release(), which the finally block does.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count)
        // SQLite bind indexes start at 1, so ids [7, 12] bind 7 to argument 1 and 12 to argument
        // 2.
        var index = 1
        for (bookId in bookIds) {
            query.bindLong(index, bookId.toLong())
            index++
        }
        val db = dao.db
        // Room throws here if a coroutine-based transaction is active, since this blocking read
        // must not run inside one.
        db.assertNotSuspendingTransaction()
        val cursor = QueryRunner.query(db, query, false)
        return try {
            // getOrThrow fails on a missing column before any row is read, so a schema mismatch
            // surfaces as an exception rather than as wrong field values.
            val bookIdColumn = ColumnIndex.getOrThrow(cursor, "bookId")
            val nameColumn = ColumnIndex.getOrThrow(cursor, "name")
            val chapterCountColumn = ColumnIndex.getOrThrow(cursor, "chapterCount")
            val authorNameColumn = ColumnIndex.getOrThrow(cursor, "authorName")
            val authorIdColumn = ColumnIndex.getOrThrow(cursor, "authorId")
            val captionColumn = ColumnIndex.getOrThrow(cursor, "caption")
            val shortCaptionColumn = ColumnIndex.getOrThrow(cursor, "shortCaption")
            val categoryColumn = ColumnIndex.getOrThrow(cursor, "category")
            val subcategoryColumn = ColumnIndex.getOrThrow(cursor, "subcategory")
            val lastChapterIdColumn = ColumnIndex.getOrThrow(cursor, "lastChapterId")
            val lastChapterTitleColumn = ColumnIndex.getOrThrow(cursor, "lastChapterTitle")
            val chapterUpdateTimeColumn = ColumnIndex.getOrThrow(cursor, "chapterUpdateTime")
            val voteNumberColumn = ColumnIndex.getOrThrow(cursor, "voteNumber")
            val readNumberColumn = ColumnIndex.getOrThrow(cursor, "readNumber")
            val statusColumn = ColumnIndex.getOrThrow(cursor, "status")
            val labelColumn = ColumnIndex.getOrThrow(cursor, "label")
            val tagsColumn = ColumnIndex.getOrThrow(cursor, "tags")
            val wordCountColumn = ColumnIndex.getOrThrow(cursor, "wordCount")
            val sectionIdColumn = ColumnIndex.getOrThrow(cursor, "sectionId")
            val entireSubscribeColumn = ColumnIndex.getOrThrow(cursor, "entireSubscribe")
            val bookUpdateTimeColumn = ColumnIndex.getOrThrow(cursor, "bookUpdateTime")
            val chapterLatestUpdateColumn = ColumnIndex.getOrThrow(cursor, "chapterLatestUpdate")
            val evaluationColumn = ColumnIndex.getOrThrow(cursor, "evaluation")
            val bookUpdateStateColumn = ColumnIndex.getOrThrow(cursor, "bookUpdateState")
            val scoreColumn = ColumnIndex.getOrThrow(cursor, "score")
            val bookTagColumn = ColumnIndex.getOrThrow(cursor, "bookTag")
            val createTimeColumn = ColumnIndex.getOrThrow(cursor, "createTime")
            val copyrightColumn = ColumnIndex.getOrThrow(cursor, "copyright")
            val isOriginalColumn = ColumnIndex.getOrThrow(cursor, "isOriginal")
            val ageClassColumn = ColumnIndex.getOrThrow(cursor, "ageClass")
            val authorHomeLinkColumn = ColumnIndex.getOrThrow(cursor, "authorHomeLink")
            val totalPvColumn = ColumnIndex.getOrThrow(cursor, "totalPv")
            val vipBookLabelColumn = ColumnIndex.getOrThrow(cursor, "vipBookLabel")
            val bookVipColumn = ColumnIndex.getOrThrow(cursor, "bookVip")
            val isVipPreemptColumn = ColumnIndex.getOrThrow(cursor, "isVipPreempt")
            val isShortStoryColumn = ColumnIndex.getOrThrow(cursor, "isShortStory")
            val vertColumn = ColumnIndex.getOrThrow(cursor, "vert")
            val horzColumn = ColumnIndex.getOrThrow(cursor, "horz")
            // Rows come back in cursor order, not in the order of the input ids, and an id listed
            // twice still matches its row only once because IN is a set test.
            val books = ArrayList<Book>(cursor.count)
            while (cursor.moveToNext()) {
                // The embedded value is only present when one of its columns is set
                val badgeInfo = if (cursor.isNull(vertColumn) && cursor.isNull(horzColumn)) {
                    null
                } else {
                    // If only one of the two columns is set, the other BadgeInfo field stays null;
                    // with both null the book gets no BadgeInfo at all.
                    BadgeInfo(
                        if (cursor.isNull(vertColumn)) null else cursor.getString(vertColumn),
                        if (cursor.isNull(horzColumn)) null else cursor.getString(horzColumn)
                    )
                }
                // Arguments are positional, so their order must match the Book constructor
                // exactly. Integer flags become booleans by comparing with zero; for example,
                // entireSubscribe 1 gives true and 0 gives false.
                books.add(
                    Book(
                        cursor.getInt(bookIdColumn),
                        cursor.getString(nameColumn),
                        cursor.getInt(chapterCountColumn),
                        cursor.getString(authorNameColumn),
                        cursor.getInt(authorIdColumn),
                        badgeInfo,
                        cursor.getString(captionColumn),
                        cursor.getString(shortCaptionColumn),
                        cursor.getString(categoryColumn),
                        cursor.getString(subcategoryColumn),
                        cursor.getInt(lastChapterIdColumn),
                        cursor.getString(lastChapterTitleColumn),
                        cursor.getLong(chapterUpdateTimeColumn),
                        cursor.getInt(voteNumberColumn),
                        cursor.getInt(readNumberColumn),
                        cursor.getInt(statusColumn),
                        cursor.getString(labelColumn),
                        cursor.getString(tagsColumn),
                        cursor.getInt(wordCountColumn),
                        cursor.getInt(sectionIdColumn),
                        cursor.getInt(entireSubscribeColumn) != 0,
                        cursor.getLong(bookUpdateTimeColumn),
                        cursor.getLong(chapterLatestUpdateColumn),
                        cursor.getString(evaluationColumn),
                        cursor.getInt(bookUpdateStateColumn) != 0,
                        cursor.getFloat(scoreColumn),
                        cursor.getString(bookTagColumn),
                        cursor.getLong(createTimeColumn),
                        cursor.getString(copyrightColumn),
                        cursor.getInt(isOriginalColumn),
                        cursor.getString(ageClassColumn),
                        cursor.getString(authorHomeLinkColumn),
                        cursor.getString(totalPvColumn),
                        cursor.getInt(vipBookLabelColumn),
                        cursor.getInt(bookVipColumn),
                        cursor.getInt(isVipPreemptColumn),
                        cursor.getInt(isShortStoryColumn) != 0
                    )
                )
            }
            books
        } finally {
            // The cursor is closed before the query goes back to the pool, and both steps run even
            // when mapping throws.
            cursor.close()
            query.release()
        }
    }
}
