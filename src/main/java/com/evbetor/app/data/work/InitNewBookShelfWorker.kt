/*
 * Runs initBookshelf from the recommend repository as a WorkManager job and maps its outcome to a
 * work Result.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class InitNewBookShelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // blockingGet waits for the call; a non-null return is reported as failure, null as
        // success.
        if (RepositoryProvider.provideRecommendRepository().initBookshelf().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
