/*
 * Runs initBookLibrary from the recommend repository as a WorkManager job and maps its outcome to
 * a work Result.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class InitBookShelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        // blockingGet blocks until the call finishes; a non-null return is reported as failure,
        // null as success.
        if (RepositoryProvider.provideRecommendRepository().initBookLibrary().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
