package com.elritix.data

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import app.tracking.CursorUtil
import dbquery.QueryUtils as DBUtil
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.ComposeTransformer
import com.elritix.data.database.AppDatabase
import entity.BookmarkEntity
import io.reactivex.Single
import repository.BookmarkRepository
import java.io.File

class BookmarkDataRepository(coreStore: CoreStore, kind: Int) : BookmarkRepository {
    val coreStore: CoreStore

    init {
        // coreStore is assigned on every branch, so it is always set whatever kind is passed.
        when (kind) {
            1 -> this.coreStore = coreStore
            2 -> this.coreStore = coreStore
            else -> this.coreStore = coreStore
        }
    }

    /**
     * Runs synchronously on the calling thread. When nothing matches, the result is an empty list.
     */
    override fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Any?> {
        val bookmarkDao = (coreStore.database.holder.database as AppDatabase).bookmarkDao()
        val query = RoomSQLiteQuery.acquire("select * from bookmark where chapterId=? and bookId=? and userId=?", 3)
        query.bindLong(1, chapterId.toLong())
        query.bindLong(2, bookId.toLong())
        query.bindLong(3, userId.toLong())
        val roomDatabase: androidx.room.RoomDatabase = bookmarkDao.db
        roomDatabase.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(roomDatabase, query, false)
        val entities = try {
            // Columns are looked up once, before the loop. A missing column throws here, and the
            // finally block still runs.
            val bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterTitle")
            val markDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "markDesc")
            val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime")
            val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
            val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            // Sized to the row count, so adding rows never grows the list.
            val list = ArrayList<BookmarkEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = BookmarkEntity(
                    cursor.getInt(bookIdIndex),
                    cursor.getInt(chapterIdIndex),
                    cursor.getInt(chapterPositionIndex),
                    cursor.getInt(indexPositionIndex),
                    cursor.getString(chapterTitleIndex),
                    cursor.getString(markDescIndex),
                    cursor.getLong(createTimeIndex),
                    cursor.getInt(userIdIndex)
                )
                // id is not a constructor parameter, so it is set after the entity is built.
                entity.id = cursor.getInt(idIndex)
                list.add(entity)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Every entity is converted in order, so the output keeps the row order and size.
        val bookmarks = ArrayList<Any?>(entities.size)
        for (entity in entities) {
            bookmarks.add(androidx.work.impl.model.f_2.s(entity))
        }
        return bookmarks
    }

    override fun reportWebError(file: File?, content: String, bookId: String?): Single<*> {
        val network = coreStore.network
        val photo: okhttp3.t_2?
        if (file != null) {
            val mediaType = okhttp3.n_2.j("multipart/form-data")
            val fileBody = okhttp3.y_2(mediaType, file, 0)
            photo = okhttp3.n_2.e("photo", file.name, fileBody)
        } else {
            photo = null
        }
        // The report text is always sent, as a text/plain part.
        val text = okhttp3.n_2.d(content, okhttp3.n_2.j("text/plain"))
        val response: Single<MessageModel> = network.api.reportWebError(text, bookId, photo)
        val mapper = y_2(0, `IssueReportDataRepository$reportWebError$1`.INSTANCE)
        val mapped = io.reactivex.internal.operators.single.f_2(response, mapper, 2)
        return ComposeTransformer().apply(mapped) as Single<*>
    }

    override fun rxBookmarks(bookId: Int, userId: Int): io.reactivex.internal.operators.flowable.o0_2 {
        val bookmarkDao = (coreStore.database.holder.database as AppDatabase).bookmarkDao()
        // createTime desc puts the newest bookmarks first.
        val query = RoomSQLiteQuery.acquire(
            "select * from bookmark where bookId=? and userId=? order by createTime desc",
            2
        )
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, userId.toLong())
        val tables = arrayOf("bookmark")
        val callable = androidx.work.impl.model.t_2(bookmarkDao, 8, query)
        val flowable = androidx.room.RxRoom.createFlowable(bookmarkDao.db, tables, callable)
        val mapper = r_2(26, `BookmarkDataRepository$rxBookmarks$1`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(flowable, mapper, 1)
    }
}
