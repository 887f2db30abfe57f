/*
 * Reads, streams and deletes a user's bookmarks in the Room bookmark table, and sends web error
 * reports to the server. getBookmarks reads once and blocks the caller. rxBookmarks wraps
 * readBookmarks in a Room flowable that runs the query again whenever the bookmark table changes.
 * Both turn each stored BookMark row into a Bookmark through toBookmark. deleteBookmark writes to
 * the same table, so open rxBookmarks streams emit again after it.
 */
package com.elritix.data

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import app.tracking.CursorUtil
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.ComposeTransformer
import app.ads.BookMark
import io.reactivex.Single
import repository.BookmarkRepository
import java.io.File
import app.model.Bookmark
import app.network.mapper.toMessageResult
import app.util.UserDataCleanupStatement
import com.elritix.data.database.runStatement
import io.reactivex.Flowable
import java.util.concurrent.Callable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BookmarkDataRepository(coreStore: CoreStore, kind: Int) : BookmarkRepository {
    val coreStore: CoreStore

    /**
     * Each value of kind, including any value not listed, stores the same coreStore.
     */
    init {
        when (kind) {
            1 -> this.coreStore = coreStore
            2 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Blocks on the caller's thread and returns every bookmark of one user in one chapter of a
     * book, as Bookmark values in an untyped list. When no row matches, the list is empty.
     */
    override fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Any?> {
        val bookmarkDao = coreStore.database.holder.database.bookmarkDao()
        val query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        query.bindLong(1, chapterId.toLong())
        query.bindLong(2, bookId.toLong())
        query.bindLong(3, userId.toLong())
        val roomDatabase: androidx.room.RoomDatabase = bookmarkDao.db
        // Throws when called inside a suspending Room transaction, where a blocking read like this
        // one is not allowed.
        roomDatabase.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(roomDatabase, query, false, null)
        val entities = try {
            // The column indices are looked up by name once, before the loop. A missing column
            // throws before any row is read.
            val bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val list = ArrayList<BookMark>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookMark(
                    cursor.getInt(bookIdIndex),
                    cursor.getInt(chapterIdIndex),
                    cursor.getInt(chapterPositionIndex),
                    cursor.getInt(indexPositionIndex),
                    cursor.getString(chapterTitleIndex),
                    cursor.getString(markDescIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(userIdIndex)
                )
                // The id is not a constructor argument, so it is set after the row is built.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            // This query runs only once, so it goes back to Room's pool together with the cursor,
            // even when reading a row throws.
            query.release()
        }
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(entity.toBookmark())
        }
        return bookmarks
    }

    /**
     * Sends the report text as a text/plain part. When file is given, the file also goes as a
     * multipart part named "photo" under its own file name; without a file only the text and
     * bookId are sent. The reply becomes a MessageResult after ComposeTransformer.
     */
    override fun reportWebError(file: File?, content: String, bookId: String?): Single<*> {
        val network = coreStore.network
        val photo: MultipartBody.Part?
        if (file != null) {
            val mediaType = "multipart/form-data".toMediaType()
            val fileBody = file.asRequestBody(mediaType)
            photo = MultipartBody.Part.createFormData("photo", file.name, fileBody)
        } else {
            photo = null
        }
        val text = content.toRequestBody("text/plain".toMediaType())
        val response: Single<MessageModel> = network.api.reportWebError(text, bookId, photo)
        val mapped = response.map { it.toMessageResult() }
        return ComposeTransformer().apply(mapped)
    }

    /**
     * Lists one user's bookmarks in one book, newest createTime first, and emits the list again
     * after every change to the bookmark table.
     */
    override fun rxBookmarks(bookId: Int, userId: Int): Flowable<List<Bookmark>> {
        val bookmarkDao = coreStore.database.holder.database.bookmarkDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from bookmark where bookId=? and userId=? order by createTime desc",
            2
        )
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val tables = arrayOf("bookmark")
        // Room runs the query again after each change of the table, so it is not released.
        val callable = Callable { readBookmarks(bookmarkDao.db, query) }
        val flowable = androidx.room.RxRoom.createFlowable(bookmarkDao.db, tables, callable)
        return flowable.map { entities -> entities.map { it.toBookmark() } }
    }

    /**
     * Deletes the stored bookmark at the same place (book, chapter and position) of the same user;
     * the bookmark streams then emit without it.
     */
    override fun deleteBookmark(bookmark: Bookmark) {
        val bookmarkDao = coreStore.database.holder.database.bookmarkDao()
        val statement = UserDataCleanupStatement(bookmarkDao.db, 2)
        // The four values are bound in this order: book id, user id, chapter position, chapter id.
        bookmarkDao.db.runStatement(statement) {
            it.bindLong(1, bookmark.bookId.toLong())
            it.bindLong(2, bookmark.userId.toLong())
            it.bindLong(3, bookmark.chapterPosition.toLong())
            it.bindLong(4, bookmark.chapterId.toLong())
        }
    }

    /**
     * Unlike getBookmarks, this looks up the column indices again for each row. The cursor is
     * closed even when a read throws, but the query is left to the caller.
     */
    private fun readBookmarks(db: androidx.room.RoomDatabase, query: RoomSQLiteQuery): List<BookMark> {
        val cursor: Cursor = androidx.room.util.query(db, query, false, null)
        try {
            val list = ArrayList<BookMark>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookMark(
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bookId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "markDesc")),
                    cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTime")),
                    cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "userId"))
                )
                entity.id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id"))
                list.add(entity)
            }
            return list
        } finally {
            cursor.close()
        }
    }

    /**
     * Copies every field, including the database id, into the domain Bookmark.
     */
    private fun BookMark.toBookmark(): Bookmark =
        Bookmark(id, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
}
