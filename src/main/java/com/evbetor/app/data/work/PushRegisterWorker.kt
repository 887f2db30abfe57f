/*
 * Sends the token stored under fcm_token through the core store's network API as a WorkManager
 * job, but only while a user is signed in. Signed-out runs succeed without a request. A failed
 * upload leads to a retry.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val coreStore = RepositoryProvider.coreStore
        val isSignIn = RepositoryProvider.isLogin()
        if (isSignIn) {
            // A missing token is sent as an empty string rather than skipping the upload.
            val token = Preferences.mPreferences.getString("fcm_token", "") ?: ""
            // blockingGet() returns the error, or null on success
            val result = coreStore.network.api.getFirebaseUploadId(
                token
            ).ignoreElement().blockingGet()

            if (result != null) {
                Result.Retry()
            } else {
                Result.success()
            }
        } else {
            Result.success()
        }
    }
}
