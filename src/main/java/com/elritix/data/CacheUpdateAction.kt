/*
 * An Action that applies one of two cache updates, chosen by kind. With kind 0 it cancels the
 * balance refresh and clears the current user's cache for value through the database wrapper. With
 * any other kind it uses value as an id and deletes the rows for that id, first through the book
 * DAO and then through the shelf DAO. Each delete acquires the DAO's shared statement, binds its
 * arguments, runs it in a transaction and releases the statement in a finally block.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.db
import com.elritix.data.database.deleteStatement
import app.util.BookDao2
import dao.ShelfDeleteStatement
import io.reactivex.functions.Action

class CacheUpdateAction(val owner: BookDataRepository, val value: Int, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                with(owner.coreStore) {
                    cancelBalanceRefresh()
                    database.clearCache(getUserId(), value)
                }
            }
            else -> {
                val coreStore = owner.coreStore
                val database = coreStore.database
                val userId = coreStore.getUserId()
                val appDatabase = database.provider.instance
                // Deletes the rows of this id from both tables, each in its own transaction
                val bookDao = appDatabase.bookDao() as BookDao2
                val bookDb = bookDao.db
                // This guard throws if a suspending transaction is active on this thread, so this
                // blocking delete must not run inside one.
                bookDb.assertNotSuspendingTransaction()
                val bookDeleteStatement = bookDao.deleteStatement
                val bookStatement = bookDeleteStatement.acquire()
                val id = value.toLong()
                bookStatement.bindLong(1, id)
                try {
                    bookDb.beginTransaction()
                    try {
                        bookStatement.executeUpdateDelete()
                        bookDb.setTransactionSuccessful()
                    } finally {
                        bookDb.endTransaction()
                    }
                } finally {
                    // The statement is released even when the delete or the transaction throws, so
                    // later acquires can reuse it.
                    bookDeleteStatement.release(bookStatement)
                }
                // The shelf delete starts only after the book delete has committed, so a failure
                // here leaves the book rows already deleted.
                val shelfDao = appDatabase.bookShelfDao()
                val shelfDb = shelfDao.db as AppDatabase_Impl
                shelfDb.assertNotSuspendingTransaction()
                val shelfDeleteStatement = shelfDao.deleteStatement as ShelfDeleteStatement
                val shelfStatement = shelfDeleteStatement.acquire()
                // The shelf statement takes the user id as a second argument, while the book
                // statement takes only the id.
                shelfStatement.bindLong(1, id)
                shelfStatement.bindLong(2, userId.toLong())
                try {
                    shelfDb.beginTransaction()
                    try {
                        shelfStatement.executeUpdateDelete()
                        shelfDb.setTransactionSuccessful()
                    } finally {
                        shelfDb.endTransaction()
                    }
                } finally {
                    shelfDeleteStatement.release(shelfStatement)
                }
            }
        }
    }
}
