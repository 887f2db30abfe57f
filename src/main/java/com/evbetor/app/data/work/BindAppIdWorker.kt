package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Sends the advertising id together with the stored distinct id and sensors channel.
 */
class BindAppIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    var appId: String = ""

    override suspend fun doWork(): Result {
        return coroutineScope {
            val repository = RepositoryProvider.provideSystemRepository()
            val local = repository.coreStore.keyValueStore
            val distinctId = local.getString("distinct_id")
            val sensorsChannel = local.getString("sensors_channel")
            // Both stored values are required; when either is blank the work fails without
            // retrying.
            if (!distinctId.isBlank() && !sensorsChannel.isBlank()) {
                try {
                    // Any lookup exception leaves appId empty, and the bind request is still sent.
                    appId = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext).id ?: ""
                    // An id made only of zeros and dashes is not a usable id
                    if (appId.isNotEmpty() && appId.matches("^[0\\-]+$".toRegex())) {
                        appId = ""
                    }
                } catch (ignored: Exception) {
                }

                // blockingGet() returns the error, or null on success
                val throwable = repository.bindAppId(appId, distinctId, sensorsChannel)
                    .ignoreElement()
                    .blockingGet()
                if (throwable != null) {
                    // An error from bindAppId asks WorkManager to run this worker again later.
                    Result.retry()
                } else {
                    Result.success()
                }
            } else {
                Result.failure()
            }
        }
    }
}
