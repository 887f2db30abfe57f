package app.util

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The reusable update and delete statements of the shelf DAO ([BookShelfDao]), picked by [id]
 * as the DAO numbers them. Room compiles each one once and reuses it.
 */
class ShelfStatement(database: RoomDatabase, private val id: Int) : SharedSQLiteStatement(database) {

    override fun createQuery(): String = when (id) {
        // clearUserBooks(userId)
        11 -> "delete from book_shelf where userId=?"
        // deleteAll()
        12 -> "delete from book_shelf"
        // updateScroll(top, order, orderFile, bookId)
        13 -> "update book_shelf set top=?, `order`=?, orderFile=? where bookId=?"
        // updateOrder(bookId, order): the order binds first
        25 -> "update book_shelf set `order`=? where bookId=?"
        else -> throw IllegalStateException("the shelf DAO runs no statement $id")
    }
}
