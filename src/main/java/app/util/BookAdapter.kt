package app.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The reusable update statements of the library DAO ([LibraryCache]), picked by [id] as the DAO
 * numbers them.
 */
class BookAdapter(database: RoomDatabase, private val id: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (id) {
        // saveReadProgress(bookId, chapterId, readTime): the time binds first, then the ids
        5 -> "update library set readTime=? where chapterId=? and bookId=?"
        else -> throw IllegalStateException("the library DAO runs no statement $id")
    }
}
