package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.util.EventLatchListener
import entity.LibraryEntity
import java.util.concurrent.Callable

/**
 * Runs a query of the library table for an observable read (RxRoom calls it again after each
 * change of the table, so the query is kept, not released). [kind] 0 reads the first row as a
 * [LibraryEntity] (an empty one, bookId 0, when there is none, so that an observer always gets a
 * value); 1 reads the first column of every row as an int (book ids).
 */
class LibraryQueryCallable<T>(
    private val dao: EventLatchListener,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<T> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val db = dao.executor as RoomDatabase
        val cursor = androidx.room.util.query(db, query, false, null)
        try {
            return when (kind) {
                0 -> (if (cursor.moveToFirst()) RowReaders.library(cursor) else LibraryEntity()) as T
                1 -> {
                    val ids = ArrayList<Int>(cursor.count)
                    while (cursor.moveToNext()) ids.add(cursor.getInt(0))
                    ids as T
                }
                else -> throw IllegalArgumentException("no library query of kind $kind")
            }
        } finally {
            cursor.close()
        }
    }
}
