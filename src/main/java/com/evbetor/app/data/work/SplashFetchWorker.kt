package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the splash recommendation and stores it, so the next start can show it without waiting
 * for the network.
 */
class SplashFetchWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // blockingGet() returns the error, or null on success.
        val throwable = RepositoryProvider.provideRecommendRepository().fetchSplashRecommend().blockingGet()
        if (throwable != null) {
            throwable.printStackTrace()
            // A failed fetch is tried again later, up to three runs.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        } else {
            Result.success()
        }
    }
}
