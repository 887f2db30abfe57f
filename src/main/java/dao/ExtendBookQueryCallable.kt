package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.ads.ExtendBook
import app.util.EventLatchListener
import java.util.concurrent.Callable

/**
 * Runs a query of the view extend_book (a user's library rows joined to their books) for an
 * observable read; RxRoom calls it again after each change, so the query is kept. [kind] names the
 * list it serves (0 history, 1 shelf, 2 shelf by update time); every kind reads whole rows.
 */
class ExtendBookQueryCallable(
    private val dao: EventLatchListener,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<ExtendBook>> {

    override fun call(): List<ExtendBook> {
        val db = dao.executor as RoomDatabase
        val cursor = androidx.room.util.query(db, query, false, null)
        try {
            val list = ArrayList<ExtendBook>(cursor.count)
            while (cursor.moveToNext()) list.add(RowReaders.extendBook(cursor))
            return list
        } finally {
            cursor.close()
        }
    }
}
