/*
 * Room access to the search_keyword_history table: insert() and clear() each run inside a
 * transaction on the owning database, and latest() turns a bounded, id-descending keyword query
 * into a Flowable that RxRoom reruns whenever that table changes.
 */
package com.elritix.data.search.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import io.reactivex.Flowable
import searchentity.SearchKeyword
import java.util.concurrent.Callable

/** The search history: the keywords searched (newest last), kept once each. */
class SearchKeywordDao(val db: RoomDatabase) {

    val database: RoomDatabase
        get() = db

    /** Stores a keyword; searching it again moves it to the end (a new id). */
    val insertionAdapter = object : EntityInsertionAdapter<SearchKeyword>(db) {
        // A row that conflicts with a table constraint is replaced rather than rejected; id is not
        // bound, so the database assigns it.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `search_keyword_history` (`keyword`,`time`) VALUES (?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: SearchKeyword) {
            // Bind indexes are 1-based and follow the column list in the query: 1 is keyword, 2 is
            // time.
            statement!!.bindString(1, entity.keyword)
            statement.bindLong(2, entity.time)
        }
    }

    /** Deletes the whole search history. */
    val clearStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "delete from `search_keyword_history`"
    }

    fun insert(keyword: SearchKeyword) {
        // Room rejects this blocking call when made from inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertionAdapter.insert(keyword)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun clear() {
        db.assertNotSuspendingTransaction()
        // The shared statement is released in the outer finally, so later clear() calls can reuse
        // it even when the delete throws.
        val stmt = clearStatement.acquire()
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            clearStatement.release(stmt)
        }
    }

    /** The [limit] latest keywords, newest first, again after every change of the history. */
    fun latest(limit: Int): Flowable<List<String>> {
        // The single bind argument is the limit; for limit 10 the list holds the ten rows with the
        // highest ids.
        val query = RoomSQLiteQuery.acquire("select keyword from `search_keyword_history` order by id desc limit ?", 1)
        query.bindLong(1, limit.toLong())
        // The Callable runs again each time the table named in the array is invalidated, always
        // with the limit bound above.
        return RxRoom.createFlowable(db, arrayOf("search_keyword_history"), Callable {
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                // cursor.count presizes the list; column 0 is keyword, the only selected column.
                val list = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) list.add(cursor.getString(0))
                list
            } finally {
                cursor.close()
            }
        })
    }
}
