package dao

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.util.UserStoreFactory
import java.util.concurrent.Callable

/**
 * Runs a query of the user table for an observable read; RxRoom calls it again after each change,
 * so the query is kept. [kind] 1 reads whole rows as [app.ads.UserEntity]s, 2 the first column of
 * each row as an int (user ids).
 */
class UserQueryCallable<T>(
    private val dao: UserStoreFactory,
    private val query: RoomSQLiteQuery,
    private val kind: Int
) : Callable<T> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): T {
        val db = dao.database as RoomDatabase
        val cursor = androidx.room.util.query(db, query, false, null)
        try {
            val list = ArrayList<Any>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    when (kind) {
                        1 -> RowReaders.user(cursor)
                        2 -> cursor.getInt(0)
                        else -> throw IllegalArgumentException("no user query of kind $kind")
                    }
                )
            }
            return list as T
        } finally {
            cursor.close()
        }
    }
}
