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
        if (RepositoryProvider.getCoreStoreCount() > 0) {
            val recommendStore = RepositoryProvider.provideRecommendStore()
            // A missing token becomes an empty string, and registration is still sent with it.
            val pushId = Preferences.mPreferences.getString("hw_push_token", "") ?: ""
            val throwable = recommendStore.coreStore.network.api.getHuaweiUploadId(pushId)
                .ignoreElement()
                .blockingGet()
            // This outcome is not returned; the worker always reports success.
            if (throwable != null && runAttemptCount >= 6) {
                Result.failure()
            }
        }
        Result.success()
    }
}
