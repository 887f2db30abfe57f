/*
 * Wraps a Room database and the statement objects that the constructor builds from it, and exposes
 * three operations on the user table. updateUser and deleteAll run their write inside a
 * transaction that commits only when the write returns normally. getLastLoggedInUser runs a query
 * and maps the first row, column by column, into a UserEntity. Every field is typed Any? and cast
 * back at each use, so each method depends on the constructor having stored objects of the
 * expected types.
 */
package app.util

import app.ads.UserEntity
import com.elritix.data.database.AppDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

// Holds the user table statements.
class UserStoreFactory {
    /**
     * Every method casts this back to AppDatabase_Impl, so assigning an object of any other type
     * makes those casts throw ClassCastException.
     */
    @JvmField
    var database: Any? = null

    @JvmField
    var insertDao: Any? = null

    /**
     * Cast to EntityUpdater in updateUser, so it must keep holding that type.
     */
    @JvmField
    var updateDao: Any? = null

    /**
     * Cast to UserDataCleanupStatement and then used as a SharedSQLiteStatement in deleteAll, so
     * it must keep holding that type.
     */
    @JvmField
    var deleteDao: Any? = null

    /**
     * The fields hold the user table's insert, update and delete statements.
     */
    constructor(database: AppDatabase_Impl) {
        this.database = database
        insertDao = EntityInserter(database, 19)
        updateDao = EntityUpdater(database, 3)
        deleteDao = UserDataCleanupStatement(database, 14)
    }

    /**
     * The update runs in a transaction that is committed only if it finished without throwing.
     */
    fun updateUser(user: UserEntity) {
        val db: RoomDatabase = database as AppDatabase_Impl
        // Room's check that this blocking call is not made from inside a suspending transaction on
        // the same database; it throws otherwise.
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val adapter = updateDao as EntityUpdater
            adapter.handle(user)
            // Reached only when handle returns normally; endTransaction then commits, and if
            // handle threw it rolls back instead.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Signs every stored user out (statement 14 clears the tokens); the rows stay for the sign-in
     * history.
     */
    fun deleteAll() {
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        val sharedStatement: SharedSQLiteStatement = deleteDao as UserDataCleanupStatement
        // The statement is acquired before the transaction and released after it, even when
        // the delete throws.
        val statement = sharedStatement.acquire()
        try {
            db.beginTransaction()
            try {
                // The affected-row count returned here is ignored.
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }

    fun getLastLoggedInUser(): UserEntity? {
        // Only rows with a non-null token qualify, and the newest lastLoginTime comes first.
        // SQLite treats NULL as the smallest value, so under desc rows with a null lastLoginTime
        // sort last. The 0 is the number of bind arguments.
        val query = RoomSQLiteQuery.acquire("select * from user where token is not NULL order by lastLoginTime desc", 0)
        val db: RoomDatabase = database as AppDatabase_Impl
        db.assertNotSuspendingTransaction()
        // False asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        val cursor = androidx.room.util.query(db, query, false, null)
        return try {
            // Every lookup throws IllegalArgumentException if the column is missing, so a schema
            // mismatch fails here before any row is read.
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val nickIndex = getColumnIndexOrThrow(cursor, "nick")
            val avatarIndex = getColumnIndexOrThrow(cursor, "avatar")
            val mobileIndex = getColumnIndexOrThrow(cursor, "mobile")
            val emailIndex = getColumnIndexOrThrow(cursor, "email")
            val emailVerifyIndex = getColumnIndexOrThrow(cursor, "email_verify")
            val regTimeIndex = getColumnIndexOrThrow(cursor, "regTime")
            val vipLevelIndex = getColumnIndexOrThrow(cursor, "vipLevel")
            val vipTimeIndex = getColumnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeIndex = getColumnIndexOrThrow(cursor, "vipExpiredTime")
            val coinIndex = getColumnIndexOrThrow(cursor, "coin")
            val premiumIndex = getColumnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumIndex = getColumnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInIndex = getColumnIndexOrThrow(cursor, "checkedIn")
            val vipStateIndex = getColumnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeIndex = getColumnIndexOrThrow(cursor, "lastLoginType")
            val tokenIndex = getColumnIndexOrThrow(cursor, "token")
            val lastLoginTimeIndex = getColumnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberIndex = getColumnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityIndex = getColumnIndexOrThrow(cursor, "user_identity")
            val userShortStoryIndex = getColumnIndexOrThrow(cursor, "user_short_story")
            // Only the first row is mapped; an empty result gives null.
            if (cursor.moveToFirst()) {
                // Three int columns become Booleans through != 0, for example checkedIn 1 gives
                // true and 0 gives false. Only token and lastLoginTime are checked with isNull, so
                // a NULL in those two columns becomes null instead of being read as a value.
                UserEntity(
                    cursor.getInt(uidIndex),
                    cursor.getString(nickIndex),
                    cursor.getString(avatarIndex),
                    cursor.getString(mobileIndex),
                    cursor.getString(emailIndex),
                    cursor.getInt(emailVerifyIndex),
                    cursor.getLong(regTimeIndex),
                    cursor.getInt(vipLevelIndex),
                    cursor.getLong(vipTimeIndex),
                    cursor.getLong(vipExpiredTimeIndex),
                    cursor.getInt(coinIndex),
                    cursor.getInt(premiumIndex),
                    cursor.getInt(dedicatedPremiumIndex),
                    cursor.getInt(checkedInIndex) != 0,
                    cursor.getInt(vipStateIndex) != 0,
                    cursor.getInt(lastLoginTypeIndex),
                    if (cursor.isNull(tokenIndex)) null else cursor.getString(tokenIndex),
                    if (cursor.isNull(lastLoginTimeIndex)) null else cursor.getLong(lastLoginTimeIndex),
                    cursor.getInt(followAuthorNumberIndex),
                    cursor.getInt(userIdentityIndex),
                    cursor.getInt(userShortStoryIndex) != 0
                )
            } else {
                null
            }
        } finally {
            // Runs even if mapping throws; the released query returns to Room's pool and must not
            // be used afterwards.
            cursor.close()
            query.release()
        }
    }
}
