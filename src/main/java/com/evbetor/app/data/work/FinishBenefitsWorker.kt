package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class FinishBenefitsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // The outcomes below are not returned; the worker always reports success.
        if (RepositoryProvider.getCoreStoreCount() == 0) {
            Result.success()
        }
        val bookStore = RepositoryProvider.provideBookStore()
        val throwable = bookStore.finishBenefits(17).ignoreElement().blockingGet()
        // runAttemptCount starts at 0, so an error counts as failure only from the fourth run on.
        if (throwable != null && runAttemptCount >= 3) {
            Result.failure()
        }
        Result.success()
    }
}
