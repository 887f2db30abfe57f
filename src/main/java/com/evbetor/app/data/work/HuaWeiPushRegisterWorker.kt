/*
 * For a user with a positive id, uploads the stored push token and blocks until the request ends.
 * An error asks WorkManager to retry. Other users finish as success with no request.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class HuaWeiPushRegisterWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.getUserId() > 0) {
            val recommendStore = RepositoryProvider.provideUserRepository()
            // A missing or null stored token becomes an empty string, which is still sent.
            val pushId = Preferences.mPreferences.getString("hw_push_token", "") ?: ""
            val throwable = recommendStore.coreStore.network.api.getHuaweiUploadId(pushId)
                .ignoreElement()
                .blockingGet()
            // A failed upload is retried until the attempt limit, then reported as failure.
            if (throwable != null) {
                // Counts 0 to 5 retry, so the seventh run, at count 6, is the one that fails.
                return@coroutineScope if (runAttemptCount >= 6) Result.failure() else Result.retry()
            }
        }
        Result.success()
    }
}
