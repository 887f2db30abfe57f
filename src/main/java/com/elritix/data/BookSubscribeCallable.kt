/*
 * Checks once, on the calling thread, whether the current user has subscribed to the whole book.
 * It then returns a Room-backed Flowable over the subscribe table. If the whole book is
 * subscribed, the Flowable queries the entire flag. Otherwise it queries the subscribed chapter
 * ids. Each query is wrapped in a SubscribeQueryCallable and passed through a BookFunctionAdapter.
 * Both branches read the user id again from coreStore, so a user change between the check and the
 * stream is picked up.
 */
package com.elritix.data

import androidx.room.RoomSQLiteQuery
import android.database.Cursor
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import dao.SubscribeQueryCallable
import java.util.concurrent.Callable

class BookSubscribeCallable(val repository: BookDataRepository, val bookId: Int) : Callable<Any> {
    override fun call(): Any {
        val coreStore = repository.coreStore
        val database = coreStore.database
        val userId = coreStore.getUserId()
        val subscribeDao = (database.holder.value as AppDatabase).subscribeDao()
        // The second argument to acquire is the number of bind slots, and it must match the two
        // placeholders. Slots are 1-based, so the user id goes in slot 1 and the book id in slot
        // 2.
        val query = RoomSQLiteQuery.acquire("select entire from subscribe where userId=? and bookId=? limit 1",
                2)
        query.bindLong(1, userId.toLong())
        val id = bookId.toLong()
        query.bindLong(2, id)
        val roomDatabase: androidx.room.s_2 = subscribeDao.db as AppDatabase_Impl
        // This query blocks, so Room's assertion is checked first and the call fails if it runs
        // inside a suspending transaction on this thread.
        roomDatabase.assertNotSuspendingTransaction()
        // Whether the whole book has been subscribed
        var entire = false
        val cursor: Cursor = wj.d_2.y(roomDatabase, query, false)
        try {
            // "limit 1" means only the first row counts. If there is no row, moveToFirst is false
            // and the chapter branch is taken. If the row has entire = 1, the book counts as fully
            // subscribed; entire = 0 also falls through to chapters.
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                entire = true
            }
        } finally {
            // The cursor is closed and the query is released even when reading fails. After
            // release the pooled query must not be touched, so each branch below acquires a new
            // query.
            cursor.close()
            query.release()
        }
        val store = repository.coreStore
        return if (entire) {
            val storeDatabase = store.database
            val currentUserId = store.getUserId()
            val dao = (storeDatabase.holder.value as AppDatabase).subscribeDao()
            // This query has no limit, unlike the check above, so it covers every matching
            // subscribe row.
            val entireQuery = RoomSQLiteQuery.acquire("select entire from subscribe where userId=? and bookId=?", 2)
            entireQuery.o(1, currentUserId.toLong())
            entireQuery.o(2, id)
            // RxRoom re-runs the callable whenever any table listed here is invalidated, so writes
            // to subscribe push new values downstream.
            val tables = arrayOf("subscribe")
            val callable = SubscribeQueryCallable(dao, entireQuery, 1)
            val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
            val mapper = BookFunctionAdapter(27, `BookDataRepository$rxSubscribeIds$1$1`.INSTANCE)
            io.reactivex.internal.operators.flowable.o0_2(flowable, mapper, 1)
        } else {
            val storeDatabase = store.database
            val currentUserId = store.getUserId()
            val dao = (storeDatabase.holder.value as AppDatabase).subscribeDao()
            val chapterQuery = RoomSQLiteQuery.acquire("select chapterId from subscribe where userId=? and bookId=?",
                    2)
            chapterQuery.o(1, currentUserId.toLong())
            chapterQuery.o(2, id)
            val tables = arrayOf("subscribe")
            val callable = SubscribeQueryCallable(dao, chapterQuery, 0)
            val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
            val mapper = BookFunctionAdapter(28, `BookDataRepository$rxSubscribeIds$1$2`.INSTANCE)
            io.reactivex.internal.operators.flowable.o0_2(flowable, mapper, 1)
        }
    }
}
