package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The shelf's folders (book_shelf rows with top 2 are each user's default folder): [statement] puts
 * every shelf book that sits in no folder into its user's default folder.
 */
class BookFolderDao(val database: RoomDatabase) {

    val statement: SharedSQLiteStatement = SqlStatement(
        database,
        "update book_shelf set folderName = (select f.folderName from book_shelf f where f.userId = book_shelf.userId " +
            "and f.top == 2 limit 1) where bookId > 0 and folderName = '' and exists (select 1 from book_shelf f " +
            "where f.userId = book_shelf.userId and f.top == 2)"
    )
}
