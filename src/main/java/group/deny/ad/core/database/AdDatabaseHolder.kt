/*
 * Reads and writes the h5_config table, where each page row belongs to a user through userId.
 * replaceAll deletes the user's rows and inserts the new list in one transaction, so a failure
 * leaves the old rows in place, and every inserted row starts with lastShowTime 0. queryConfigs
 * turns the rows of a caller-built query into H5PageConfig objects, leaving userId and
 * lastShowTime out. The two public statements are for callers to acquire, bind, run and release:
 * one counts a show down, the other restores the counts.
 */
package group.deny.ad.core.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import yh.H5PageConfig

/**
 * The DAO of the h5_config table: the H5 popup pages of each user, with how many more times each
 * may show and when it last showed.
 */
class AdDatabaseHolder(@JvmField val database: AppDatabase_Impl) {

    private val insertAdapter = object : EntityInsertionAdapter<Pair<Int, H5PageConfig>>(database) {
        // OR REPLACE overwrites a conflicting row and lastShowTime is a literal 0, so a re-saved
        // page loses its last show time; the ten placeholders match bind's indexes 1 to 10.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `h5_config` (`id`,`userId`,`link`,`startDelay`,`showNum`,`minDelay`," +
                "`maxDelay`,`type`,`flag`,`rules`,`lastShowTime`) VALUES (?,?,?,?,?,?,?,?,?,?,0)"

        // Room calls this once per entity; the pair's first value is the owning user id.
        override fun bind(nullableStatement: SupportSQLiteStatement?, entity: Pair<Int, H5PageConfig>) {
          val statement = nullableStatement!!
            val (userId, config) = entity
            // Indexes follow the INSERT's column order: id, userId, link, startDelay, showNum,
            // minDelay, maxDelay, type, flag, rules.
            statement.bindLong(1, config.id.toLong())
            statement.bindLong(2, userId.toLong())
            statement.bindString(3, config.link)
            statement.bindLong(4, config.startDelay.toLong())
            statement.bindLong(5, config.showNum.toLong())
            statement.bindLong(6, config.minDelay.toLong())
            statement.bindLong(7, config.maxDelay.toLong())
            statement.bindLong(8, config.type.toLong())
            statement.bindLong(9, config.flag.toLong())
            statement.bindString(10, config.rules)
        }
    }

    /**
     * Room reuses one compiled statement, so each acquire must be matched by a release.
     */
    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from h5_config where userId=?"
    }

    /**
     * Binds lastShowTime, id, userId.
     */
    @JvmField
    val decrementShowNumStatement = object : SharedSQLiteStatement(database) {
        // The showNum > 0 guard stops the count at zero: showNum 1 becomes 0 with the bound time,
        // and a later run changes no row, lastShowTime included.
        override fun createQuery(): String =
            "update h5_config set showNum = showNum - 1, lastShowTime = ? where id = ? and userId = ? and showNum > 0"
    }

    /**
     * Binds userId. Show counts start again from startDelay, as the in-memory reset does.
     */
    @JvmField
    val resetShowNumStatement = object : SharedSQLiteStatement(database) {
        // Example: a page with startDelay 3 and showNum 0 goes back to 3, for every page of the
        // user; lastShowTime stays as it was.
        override fun createQuery(): String = "update h5_config set showNum = startDelay where userId = ?"
    }

    /**
     * Replaces the user's pages in one transaction.
     */
    fun replaceAll(userId: Int, configs: List<H5PageConfig>) {
        // Throws if called inside a suspending (coroutine) transaction, where this blocking
        // transaction is not allowed.
        database.assertNotSuspendingTransaction()
        // Acquired and bound before the transaction; the finally block hands it back even if the
        // delete or insert throws.
        val statement = deleteStatement.acquire()
        statement.bindLong(1, userId.toLong())
        // If either step throws, setTransactionSuccessful is skipped and endTransaction rolls both
        // back; an empty configs list just clears the user's pages.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            // Each config is paired with the user id, which bind writes into column 2.
            insertAdapter.insert(configs.map { userId to it })
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteStatement.release(statement)
        }
    }

    /**
     * Runs a "select * from h5_config ..." query.
     */
    fun queryConfigs(query: RoomSQLiteQuery): List<H5PageConfig> {
        // The query must select all nine columns read below, or getColumnIndexOrThrow throws
        // IllegalArgumentException.
        val cursor = database.query(query)
        try {
            val id = cursor.getColumnIndexOrThrow("id")
            val link = cursor.getColumnIndexOrThrow("link")
            val startDelay = cursor.getColumnIndexOrThrow("startDelay")
            val showNum = cursor.getColumnIndexOrThrow("showNum")
            val minDelay = cursor.getColumnIndexOrThrow("minDelay")
            val maxDelay = cursor.getColumnIndexOrThrow("maxDelay")
            val type = cursor.getColumnIndexOrThrow("type")
            val flag = cursor.getColumnIndexOrThrow("flag")
            val rules = cursor.getColumnIndexOrThrow("rules")
            // Sized to the row count, so the list does not grow while filling.
            val list = ArrayList<H5PageConfig>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(
                    H5PageConfig(
                        cursor.getInt(id), cursor.getString(link), cursor.getInt(startDelay),
                        cursor.getInt(showNum), cursor.getInt(minDelay), cursor.getInt(maxDelay),
                        cursor.getInt(type), cursor.getInt(flag), cursor.getString(rules)
                    )
                )
            }
            // Empty when no row matches.
            return list
        } finally {
            // Closed on every path, including a throw from a column lookup.
            cursor.close()
        }
    }
}
