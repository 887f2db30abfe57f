/*
 * Ensures default book folders exist for the current user and for user id 0. All database steps
 * run in one Completable awaited by blockingGet, so a thrown exception fails the work.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class IntDefaultFolderWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val repository = RepositoryProvider.provideBookShelfRepository()
        val error = Completable.fromAction {
            val store = repository.coreStore
            val defaultFolder = store.database.findDefaultFolder(store.getUserId())
            val local = store.database
            // The DAO statement runs only when a folder was just created.
            if (defaultFolder == null) {
                local.createDefaultFolder(store.getUserId())
                // Run the folder DAO's shared statement inside a transaction
                val dao = local.databaseProvider.database.bookFolderDao()
                val database = dao.database
                // Room check that throws if a suspending transaction is in progress, where this
                // blocking transaction must not run.
                database.assertNotSuspendingTransaction()
                val sharedStatement = dao.statement
                // Released in the outer finally so the shared statement returns to the DAO even if
                // the transaction throws.
                val statement = sharedStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
            }
            // Also make sure a default folder exists for user id 0
            if (local.findDefaultFolder(0) == null) {
                local.createDefaultFolder(0)
            }
        }.blockingGet()
        // blockingGet yields the action's exception or null; an exception is printed and fails the
        // work.
        if (error != null) {
            error.printStackTrace()
            return@coroutineScope Result.failure()
        }
        Result.success()
    }
}
