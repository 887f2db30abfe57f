/*
 * Pulls the user's preference settings from the repository as a background WorkManager job, and
 * sends along whether system notifications are currently enabled. A user id of zero or below ends
 * the job as a success without any request. A failed request asks WorkManager to retry.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.preference.PreferenceDataRepository
import kotlinx.coroutines.coroutineScope

/**
 * Silences the IDE inspection for the blockingGet call below, which holds the worker's thread
 * until the request finishes.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class PullPreferenceSettingsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.getUserId() <= 0) {
            return@coroutineScope Result.success()
        }

        // "1" when notifications are enabled, "0" otherwise
        val pushEnabled =
            (if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) 1 else 0).toString()

        val repository = PreferenceDataRepository(RepositoryProvider.preferenceStore)

        // blockingGet() returns the error, or null on success
        val result = repository.getPreferenceSetting(
            userId = RepositoryProvider.getUserId().toString(),
            systemNotification = pushEnabled
        ).ignoreElement().blockingGet()

        if (result != null) {
            Result.Retry()
        } else {
            Result.success()
        }
    }
}
