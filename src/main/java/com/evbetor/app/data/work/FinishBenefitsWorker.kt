/*
 * For a signed-in user, reports benefits as finished to the server and waits for the call. An
 * error is mapped to WorkManager retry or failure.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // The outcomes below are returned as the worker's result.
        if (RepositoryProvider.getUserId() == 0) {
            return@coroutineScope Result.success()
        }
        val bookStore = RepositoryProvider.provideBenefitsRepository()
        val throwable = bookStore.finishBenefits(17).ignoreElement().blockingGet()
        if (throwable != null) {
            // runAttemptCount starts at 0, so counts 0 to 2 retry and the fourth run, at count 3,
            // fails.
            return@coroutineScope if (runAttemptCount >= 3) Result.failure() else Result.retry()
        }
        Result.success()
    }
}
