package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Takes book (argument 1) off user (argument 2)'s shelf with folders. */
class ShelfDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = "delete from book_shelf where bookId=? and userId=?"
}
