/*
 * For a user whose id is above zero, pulls bookshelf folders, passing 2 and the name from input
 * key "BookshelfFolderPullWorkerSection" (empty if absent).
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfFolderPullWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.currentUserId() > 0) {
            val userName = inputData.getString("BookshelfFolderPullWorkerSection") ?: ""
            val result = RepositoryProvider.provideBookShelfRepository().pullBookshelfFolders(2, userName).blockingGet()
            // A non-null result from blockingGet requests a retry; success needs a null result or
            // no signed-in user.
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
