/*
 * For a user whose id is above zero, pushes the bookshelf with the name read from input key
 * "BookShelfPushWorkerSection", or an empty string if that key is absent.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookShelfPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.currentUserId() > 0) {
            val userName = inputData.getString("BookShelfPushWorkerSection") ?: ""
            val result = RepositoryProvider.provideBookShelfRepository().pushBookshelf(userName).blockingGet()
            // Any non-null result from blockingGet asks WorkManager to retry; a null result
            // succeeds.
            if (result != null) {
                Result.retry()
            } else {
                Result.success()
            }
        } else {
            Result.success()
        }
    }
}
