/*
 * Switches to Dispatchers.IO and runs the DAO's decrementShowNumStatement for one config id,
 * binding the current time, the id and the scope id as arguments 1, 2 and 3.
 */
package group.deny.h5

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the prepared update statement for the config inside a transaction.
internal suspend fun decrementConfigShowNum(id: Int) = withContext(Dispatchers.IO) {
    val dataSource = H5ConfigManager.repo.dataSource
    val holder = dataSource.databaseHolder
    val scopeId = dataSource.scopeId()
    val dao = holder.databaseProvider.database.h5ConfigDao()
    val time = System.currentTimeMillis()
    val db = dao.database
    // This check passes because withContext has already moved execution off the main thread.
    db.assertNotMainThread()
    val statement = dao.decrementShowNumStatement
    val stmt = statement.acquire()
    stmt.bindLong(1, time)
    stmt.bindLong(2, id.toLong())
    stmt.bindLong(3, scopeId.toLong())
    try {
        db.beginTransaction()
        try {
            stmt.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        // The outer finally releases the acquired statement back to the DAO even if
        // beginTransaction or the update throws.
        statement.release(stmt)
    }
}
