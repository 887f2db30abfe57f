/*
 * Pushes the bookshelf like BookShelfPushWorker, but passes null instead of a name from the work
 * input.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfFolderPushWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.currentUserId() > 0) {
            val result = RepositoryProvider.provideBookShelfRepository().pushBookshelf(null).blockingGet()
            // A non-null result requests a retry; a null result, or a user id of zero or below,
            // returns success.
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
