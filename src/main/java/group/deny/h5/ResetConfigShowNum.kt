/*
 * Runs on Dispatchers.IO with only the scope id bound, so unlike decrementConfigShowNum it binds
 * no config id or timestamp and applies to the whole scope.
 */
package group.deny.h5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the prepared reset statement inside a transaction.
internal suspend fun resetConfigShowNum() = withContext(Dispatchers.IO) {
    val dataSource = H5ConfigManager.repo.dataSource
    val holder = dataSource.databaseHolder
    val scopeId = dataSource.scopeId()
    val dao = holder.databaseProvider.database.h5ConfigDao()
    val db = dao.database
    db.assertNotMainThread()
    val statement = dao.resetShowNumStatement
    val stmt = statement.acquire()
    stmt.bindLong(1, scopeId.toLong())
    try {
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        // The statement is released even when beginTransaction or the update throws.
        statement.release(stmt)
    }
}
