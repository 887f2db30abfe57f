package app.util

import app.ads.UserEntity
import com.elritix.data.database.AppDatabase_Impl
import dbquery.QueryUtils
import deps.DependencyProvider
import inject.InstanceFactory
import providers.InstanceProvider
import scheduling.TaskScheduler
import app.work.WorkScheduler
import storage.Store
import support.SupportUtils
import sync.SyncGuard
import java.util.concurrent.Executor

// Holds either the user table statements or, through get(), the providers for a TaskScheduler.
class UserStoreFactory : InstanceFactory<Any> {
    @JvmField
    var database: Any? = null

    @JvmField
    var insertDao: Any? = null

    @JvmField
    var updateDao: Any? = null

    @JvmField
    var deleteDao: Any? = null

    /**
     * The fields hold statements only on this path. get() casts them to providers, so calling it
     * on an instance built here throws ClassCastException.
     */
    constructor(database: AppDatabase_Impl) {
        this.database = database
        insertDao = androidx.work.impl.model.b_2(database, 19)
        androidx.work.impl.model.u_2(database, 2)
        updateDao = androidx.work.impl.model.u_2(database, 3)
        deleteDao = RoomStatement(database, 14)
        RoomStatement(database, 15)
    }

    /**
     * The statement is released in the inner finally before k() runs in the outer one, even when
     * the update throws. p() runs only if the update finished without throwing.
     */
    fun updateUser(user: UserEntity) {
        val db: androidx.room.s_2 = database as AppDatabase_Impl
        db.b()
        db.c()
        try {
            val adapter = updateDao as androidx.work.impl.model.u_2
            val statement = adapter.a()
            try {
                adapter.e(statement, user)
                statement.executeUpdateDelete()
            } finally {
                adapter.d(statement)
            }
            db.p()
        } finally {
            db.k()
        }
    }

    fun deleteAll() {
        val db: androidx.room.s_2 = database as AppDatabase_Impl
        db.b()
        val sharedStatement: androidx.room.e0_2 = deleteDao as RoomStatement
        // The statement is acquired before c() and released after k(). It is released even when
        // c() or the delete throws.
        val statement = sharedStatement.a()
        try {
            db.c()
            try {
                statement.executeUpdateDelete()
                db.p()
            } finally {
                db.k()
            }
        } finally {
            sharedStatement.d(statement)
        }
    }

    fun getLastLoggedInUser(): UserEntity? {
        // Rows with a null token are skipped, and the newest lastLoginTime sorts first. Only that
        // first row is read.
        val query = androidx.room.x_2.c(
            0,
            "select * from user where token is not NULL order by lastLoginTime desc"
        )
        val db: androidx.room.s_2 = database as AppDatabase_Impl
        db.b()
        val cursor = QueryUtils.query(db, query, false)
        return try {
            // Lookup by name throws if the user table lacks any of these columns.
            val uidIndex = SupportUtils.columnIndexOrThrow(cursor, "uid")
            val nickIndex = SupportUtils.columnIndexOrThrow(cursor, "nick")
            val avatarIndex = SupportUtils.columnIndexOrThrow(cursor, "avatar")
            val mobileIndex = SupportUtils.columnIndexOrThrow(cursor, "mobile")
            val emailIndex = SupportUtils.columnIndexOrThrow(cursor, "email")
            val emailVerifyIndex = SupportUtils.columnIndexOrThrow(cursor, "email_verify")
            val regTimeIndex = SupportUtils.columnIndexOrThrow(cursor, "regTime")
            val vipLevelIndex = SupportUtils.columnIndexOrThrow(cursor, "vipLevel")
            val vipTimeIndex = SupportUtils.columnIndexOrThrow(cursor, "vipTime")
            val vipExpiredTimeIndex = SupportUtils.columnIndexOrThrow(cursor, "vipExpiredTime")
            val coinIndex = SupportUtils.columnIndexOrThrow(cursor, "coin")
            val premiumIndex = SupportUtils.columnIndexOrThrow(cursor, "premium")
            val dedicatedPremiumIndex = SupportUtils.columnIndexOrThrow(cursor, "dedicated_premium")
            val checkedInIndex = SupportUtils.columnIndexOrThrow(cursor, "checkedIn")
            val vipStateIndex = SupportUtils.columnIndexOrThrow(cursor, "vipState")
            val lastLoginTypeIndex = SupportUtils.columnIndexOrThrow(cursor, "lastLoginType")
            val tokenIndex = SupportUtils.columnIndexOrThrow(cursor, "token")
            val lastLoginTimeIndex = SupportUtils.columnIndexOrThrow(cursor, "lastLoginTime")
            val followAuthorNumberIndex = SupportUtils.columnIndexOrThrow(cursor, "followAuthorNumber")
            val userIdentityIndex = SupportUtils.columnIndexOrThrow(cursor, "user_identity")
            val userShortStoryIndex = SupportUtils.columnIndexOrThrow(cursor, "user_short_story")
            // An empty result returns null rather than throwing.
            if (cursor.moveToFirst()) {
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
            // The cursor is closed even when a column lookup or read throws.
            cursor.close()
            query.d()
        }
    }

    override fun get(): Any {
        // Every call builds a new TaskScheduler. Each field must already hold a provider of the
        // matching type, or the cast throws.
        val executor = (database as InstanceProvider<*>).get() as Executor
        val store = (insertDao as InstanceProvider<*>).get() as Store
        val scheduler = (updateDao as DependencyProvider<*>).get() as WorkScheduler
        val guard = (deleteDao as InstanceProvider<*>).get() as SyncGuard
        return TaskScheduler(executor, store, scheduler, guard)
    }

    /**
     * This constructor leaves every field null. They must be assigned before get() is called.
     */
    constructor()
}
