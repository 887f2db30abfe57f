/*
 * Reports an ad conversion: the worker's input values plus the app's first install time are sent
 * through the network API, and a failed call asks WorkManager to retry. When the stored
 * "report_ad_convert" flag is off, nothing is sent and the work succeeds at once.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.ActionRunnable
import com.elritix.data.BookmarkDataRepository
import io.reactivex.Completable
import kotlinx.coroutines.coroutineScope

class AdCovertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Every input value must be a String, or this cast fails.
        val eventParams = inputData.keyValueMap.mapValues { it.value as String }.toMutableMap()
        val packageInfo = applicationContext.packageManager.getPackageInfo(
            applicationContext.packageName, 0
        )
        // Milliseconds become whole seconds, e.g. 5999 ms gives "5".
        val installTime = packageInfo.firstInstallTime.div(1000).toString()
        eventParams["ndl_install_time"] = installTime

        val coreStore = RepositoryProvider.coreStore
        val bookmarkRepository = BookmarkDataRepository(coreStore, 2)
        // The report is only sent while the local "report_ad_convert" flag is on
        val report = if (coreStore.keyValueStore.getBoolean("report_ad_convert", true)) {
            coreStore.network.api.reportAdConvert(eventParams)
                .doOnComplete(ActionRunnable(bookmarkRepository, 2))
        } else {
            Completable.complete()
        }
        // blockingGet waits for the call and yields its error or null, so only a failed report is
        // retried.
        if (report.blockingGet() != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
