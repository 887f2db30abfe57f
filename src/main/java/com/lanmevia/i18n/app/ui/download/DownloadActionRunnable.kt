/*
 * Runs one of three actions, picked by kind, when RxJava invokes it. Kind 0 asks the download view
 * model to query its caches. Kind 1 pushes an empty resource into the reward view model's subject.
 * Any other kind clears the search history through the history DAO's shared clear statement. The
 * target is cast to the type its kind expects, so a mismatched pair throws ClassCastException.
 */
package com.lanmevia.i18n.app.ui.download

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import com.elritix.data.search.database.AppDataBase
import com.elritix.data.search.database.AppDataBase_Impl
import com.lanmevia.i18n.app.ui.gift.RewardViewModel
import com.lanmevia.i18n.app.ui.search.SearchViewModel
import io.reactivex.functions.Action
import resource.EmptyState
import resource.Resource

class DownloadActionRunnable(val target: Any, val kind : Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                val vm = target as DownloadViewModel
                vm.queryCaches()
            }
            1 -> {
                val rvm = target as RewardViewModel
                rvm.rewardSubject.onNext(Resource(EmptyState, null))
            }
            else -> {
                val svm = target as SearchViewModel
                val searchRepo = svm.searchRepository
                val db: AppDataBase = searchRepo.store.localSource.database
                val dao = db.historyItemDao()
                val database: RoomDatabase = dao.database as AppDataBase_Impl
                // Room throws here if the call runs inside a suspending transaction, before any
                // statement is acquired.
                database.assertNotSuspendingTransaction()
                val statement: SharedSQLiteStatement = dao.clearStatement
                // Borrows the DAO's shared statement; the outer finally returns it even when the
                // delete throws.
                val stmt = statement.acquire()
                // Clears the search history inside a single transaction.
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        // The delete commits only when marked successful before endTransaction; if
                        // executeUpdateDelete throws, endTransaction rolls it back.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
        }
    }
}
