/*
 * Refreshes the ads configuration from the repository unless the per-user stored update time is
 * today and under an hour old. The input can force a fetch past that cache, and a failed fetch is
 * retried.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.elritix.data.AdsDataRepository

class AdsConfigSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val EXTRA_IGNORE_CACHE = "EXTRA_IGNORE_CACHE"
    }

    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms.
     */
    val cacheIntervalMillis: Long = 60 * 60 * 1000L

    override suspend fun doWork(): Result {
        val ignoreCache = inputData.keyValueMap[AdsConfigSyncWorker.EXTRA_IGNORE_CACHE] as? Boolean
            ?: false
        val coreStore = RepositoryProvider.coreStore
        val adsRepository = AdsDataRepository(coreStore)
        val userId = coreStore.getUserId()
        // The key includes the user id, so each user keeps a separate last update time.
        val updateTimeMillis = coreStore.keyValueStore.getLong("ads_config_update_time:$userId")
        // E.g. updated at 10:00 today and now 10:30, the fetch is skipped. At 11:01, or with
        // ignoreCache set, it runs.
        if (CommonUtils.isToday(updateTimeMillis)
            && updateTimeMillis + cacheIntervalMillis > System.currentTimeMillis()
            && !ignoreCache
        ) {
            return Result.success()
        }
        val error = adsRepository.fetchAdsConfig().ignoreElement().blockingGet()
        return if (error != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
