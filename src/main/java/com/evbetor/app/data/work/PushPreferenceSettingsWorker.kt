/*
 * Sends the preference values from the job's input data to the repository as a background
 * WorkManager job, together with the current notification permission state. With a user id of zero
 * or below, the values go to cachePreferenceSetting instead and the job succeeds. Otherwise
 * savePreferenceSetting is called and blocked on, and an error makes WorkManager retry.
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

class PushPreferenceSettingsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Either input key may be absent, in which case null is passed on for that value.
        val maleSection = inputData.getString("male_section")
        // "1" when notifications are enabled, "0" otherwise
        val pushEnabled =
            (if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) 1 else 0).toString()
        val followUpdate = inputData.getString("follow_update")

        if (RepositoryProvider.getUserId() <= 0) {
            PreferenceDataRepository(
                RepositoryProvider.preferenceStore
            ).cachePreferenceSetting(
                maleSection,
                pushEnabled,
                followUpdate,
                RepositoryProvider.getUserId().toString()
            )
            return@coroutineScope Result.success()
        }

        val repository = PreferenceDataRepository(RepositoryProvider.preferenceStore)

        // blockingGet() returns the error, or null on success
        val result = repository.savePreferenceSetting(
            maleSection,
            pushEnabled,
            followUpdate,
            RepositoryProvider.getUserId().toString()
        ).ignoreElement().blockingGet()

        // A retry reruns the job with the same input data, after the backoff delay that
        // WorkManager applies.
        if (result != null) {
            Result.Retry()
        } else {
            Result.success()
        }
    }
}
