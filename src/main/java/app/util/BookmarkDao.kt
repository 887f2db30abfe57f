package app.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The bookmark DAO of the app database: the database the bookmark queries run on, and the
 * statement that deletes a stored payment order of a sku and channel (LocalProvider binds those
 * two).
 */
class BookmarkDao(val db: RoomDatabase) {

    val database: RoomDatabase
        get() = db

    val deleteStatement: SharedSQLiteStatement = UserDataCleanupStatement(db, 8)
}
