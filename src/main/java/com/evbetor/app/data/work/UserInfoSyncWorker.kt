/*
 * WorkManager worker that refreshes the signed-in user's info. It first stamps a per-user update
 * time in the shared preferences, then runs the repository's getUserInfo stream and waits for it
 * to end, reporting failure on an error and success otherwise. When the user ID is not above zero,
 * nothing is written or fetched and the worker still reports success.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.UserDataRepository
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope

class UserInfoSyncWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userInfoDataRepository: UserDataRepository = RepositoryProvider.provideUserRepository()
        if (RepositoryProvider.getUserId() > 0) {
            // 记录该用户信息的更新时间
            val userId = RepositoryProvider.getUserId()
            val editor = Preferences.mPreferences.edit()
            // For user ID 42 the key is "user42_update_time"; it is written before the fetch, so
            // it is set even when the fetch fails.
            editor.putLong("user${userId}_update_time", System.currentTimeMillis())
            editor.apply()
            // 根据任务来源，决定是否立即同步
            val immediately = inputData.getBoolean("IMMEDIATELY", true)
            // When IMMEDIATELY is false, the subscription waits 2 seconds on the computation
            // scheduler; ignoreElement drops the user value, and blockingGet blocks this thread
            // until the stream ends, returning its error or null.
            val error = userInfoDataRepository.getUserInfo()
                .delaySubscription(
                    if (immediately) 0L else 2L,
                    TimeUnit.SECONDS,
                    Schedulers.computation()
                )
                .ignoreElement()
                .blockingGet()
            return@coroutineScope if (error != null) Result.failure() else Result.success()
        }
        Result.success()
    }
}
