/*
 * WorkManager job that reads today's unreported reading seconds for the signed-in user, sends them
 * to the server and clears them only after the call returns, so a failed send leaves them pending.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reports today's reading time that has not been reported yet, and marks it reported once the
 * server took it.
 */
class ReadingReportWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = RepositoryProvider.getUserId()
        // Guests have nothing to report.
        if (userId <= 0) return@coroutineScope Result.success()
        val coreStore = RepositoryProvider.coreStore
        val dao = coreStore.database.holder.instance.getReadingStatisticDao()
        // Locale.US keeps the date digits ASCII whatever the device locale; the day is that of the
        // default time zone.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val seconds = dao.getPendingTimeSeconds(today, userId)
        if (seconds <= 0) return@coroutineScope Result.success()
        try {
            coreStore.network.api.getNewUserContinueReportInfo(seconds).blockingGet()
            dao.clearPendingTimeSeconds(today, userId)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // runAttemptCount starts at 0, so runs 0 to 2 retry and the fourth run fails.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }
}
