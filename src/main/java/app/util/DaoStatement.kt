package app.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The statements the library and subscribe DAO constructors prepare ([EventLatchListener],
 * [NotificationPayload]). Those DAOs keep no method that runs them, so no statement number has a
 * query: running one is an error.
 */
class DaoStatement(database: RoomDatabase, private val id: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String =
        throw IllegalStateException("no query is defined for DAO statement $id")
}
