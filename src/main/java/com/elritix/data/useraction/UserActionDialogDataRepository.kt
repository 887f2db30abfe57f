/*
 * Reads and clears the stored times at which user-action pops were shown, and loads pop dialog
 * data from the remote API. Show times live in the Room table user_action_show_time, reached
 * through the store's database holder. Remote calls go through UserActionApi and
 * ExceptionTransform before mapping to domain types, and the show-time flowable emits again after
 * each table write.
 */
package com.elritix.data.useraction

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import api.UserActionApi
import app.user.ApiHolder
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.useraction.database.UserActionDatabaseHolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import mapper.toDomain
import app.popup.action.ActionCount
import app.popup.action.UserActionDialogData
import app.popup.action.UserActionPop
import app.popup.action.UserActionPopActionDetail

class UserActionDialogDataRepository(private val store: UserActionWrapper) {
    fun clearShowTimes(all: Boolean) {
        store.database.databaseHolder.database.userActionDao().run {
            // With all set, every row is deleted; otherwise only the rows older than a cutoff 30
            // days back are deleted.
            if (all) {
                // Room's guard, which throws if this blocking write is made from inside a
                // suspending transaction.
                db.assertNotSuspendingTransaction()
                // The DAO pools this statement, so the outer finally releases it even when the
                // delete throws.
                val statement = deleteAllStatement.acquire()
                try {
                    // Inside a transaction, the invalidation tracker tells show-time observers
                    // about the change once the transaction ends.
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    deleteAllStatement.release(statement)
                }
            } else {
                // Show times older than 30 days, in seconds
                val time = (System.currentTimeMillis() / 1000 - 30 * 24 * 60 * 60).toInt()
                db.assertNotSuspendingTransaction()
                val statement = deleteOlderStatement.acquire()
                // Example: at 1,700,000,000 seconds, the cutoff is 1,700,000,000 − 2,592,000 =
                // 1,697,408,000, which is bound as the delete's only parameter.
                statement.bindLong(1, time.toLong())
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    deleteOlderStatement.release(statement)
                }
            }
        }
    }

    fun getUserActionDialogData(): Single<UserActionDialogData> =
        store.api.retrofit.create(UserActionApi::class.java).dialogData()
            .compose(ExceptionTransform()).map {
                with(it) {
                    UserActionDialogData(
                        expireTime = expireTime,
                        pops = pops.mapValues { pop ->
                            with(pop.value) {
                                UserActionPop(
                                    runtime = runTime,
                                    actions = actions.mapValues { action ->
                                        action.value.toDomain()
                                    }.toMutableMap()
                                )
                            }
                        }.let { pops -> LinkedHashMap(pops) }
                    )
                }
            }

    fun getUserActionDialogPageData(popPosition: String): Single<Map<String, UserActionPopActionDetail>> =
        store.api.retrofit.create(UserActionApi::class.java).pageData(popPosition)
            .compose(ExceptionTransform()).map {
                // Response keys stay as they are; only the values are converted.
                it.mapValues { action ->
                    action.value.toDomain()
                }.toMutableMap()
            }

    /**
     * subscribeOn(io) moves the subscription off the caller's thread, and with it the placeholder
     * write and the first query.
     */
    fun getUserActionDialogPageShowTime(id: Int) =
        store.database.databaseHolder.database.userActionDao().let { dao ->
            // Emits the show-time row for the id whenever the table changes
            val query = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
            query.bindLong(1, id.toLong())
            // RxRoom runs findShowTime again on the bound query after each write to
            // user_action_show_time, so the flowable stays open and keeps emitting.
            RxRoom.createFlowable(dao.db, arrayOf("user_action_show_time"), Callable { dao.findShowTime(query) })
        }.doOnSubscribe {
            // The write of time 0 on subscribe makes sure a row for the id exists for the query to
            // find.
            store.database.saveShowTime(id, 0)
        }.map {
            ActionCount().apply {
                // The stored seconds value is widened to Long.
                lastShowTime = it.showTime.toLong()
            }
        }.subscribeOn(Schedulers.io())

    /** Records that the pop [id] was shown at [time] (seconds); 0 only makes sure its row exists. */
    fun saveShowTime(id: Int, time: Int) = store.database.saveShowTime(id, time)
}

/** The holder of the user-action database, which the store's local side keeps as its target. */
private val ApiHolder.databaseHolder: UserActionDatabaseHolder
    get() = target as UserActionDatabaseHolder
