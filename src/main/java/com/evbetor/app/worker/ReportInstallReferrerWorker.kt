/*
 * Reads the app's install referrer from two sources and reports each one it finds through
 * TrackingDataRepository.reportInstallReferrerV2. The Google Play lookup runs in a child coroutine
 * on the IO dispatcher. The Facebook or Instagram content-provider lookup runs meanwhile and
 * blocks the worker's own coroutine. The work returns success on every path.
 */
package com.evbetor.app.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.TrackingDataRepository
import com.lanmevia.i18n.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import referrer.GoogleInstallReferrerConnectListener
import kotlin.coroutines.resume

class ReportInstallReferrerWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val context = applicationContext

        val job = launch {
            resolveGoogleInstallReferrer(context)
        }

        // Stops early when the Facebook report fails
        if (!resolveFacebookInstallReferrer(context)) {
            // Even here, coroutineScope does not complete until the launched Google job has
            // finished.
            return@coroutineScope Result.success()
        }

        job.join()

        Result.success()
    }

    /** Returns false only when a found referrer could not be reported. */
    private fun resolveFacebookInstallReferrer(context: Context): Boolean {
        // Any exception from resolving the provider or querying it becomes null, which counts as
        // no referrer, so the method returns true.
        val info: String? = try {
            val pm = context.packageManager
            when {
                // prefer Facebook app if installed
                pm.resolveContentProvider(
                    "com.facebook.katana.provider.InstallReferrerProvider",
                    0
                ) != null ->
                    Uri.parse(
                        "content://com.facebook.katana.provider.InstallReferrerProvider/" +
                            context.getString(R.string.facebook_app_id)
                    )
                // Instagram otherwise
                pm.resolveContentProvider(
                    "com.instagram.contentprovider.InstallReferrerProvider",
                    0
                ) != null ->
                    Uri.parse(
                        "content://com.instagram.contentprovider.InstallReferrerProvider/" +
                            context.getString(R.string.facebook_app_id)
                    )
                else -> null
            }?.let {
                context.contentResolver.query(
                    it,
                    arrayOf("install_referrer", "is_ct", "actual_timestamp"),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex("install_referrer"))
                    } else null
                }
            }
        } catch (e: Exception) {
            null
        }
        // A null or blank referrer skips the report.
        if (!info.isNullOrBlank()) {
            // ignoreElement turns the Single into a Completable, whose blockingGet returns the
            // error instead of throwing, or null on success.
            val error = TrackingDataRepository(RepositoryProvider.coreStore)
                .reportInstallReferrerV2(info, "facebook")
                .ignoreElement()
                .blockingGet()
            if (error != null) {
                return false
            }
        }
        return true
    }

    private suspend fun resolveGoogleInstallReferrer(context: Context): Unit = withContext(Dispatchers.IO) {

        // Without usable Google Play services, no connection is attempted.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
            return@withContext
        }
        // The coroutine stays suspended until the continuation is resumed; the listener is handed
        // both the continuation and the client.
        val id: String? = suspendCancellableCoroutine { cont ->
            val client = InstallReferrerClient.newBuilder(context).build()
            try {
                client.startConnection(GoogleInstallReferrerConnectListener(cont, client))
            } catch (e: Exception) {
                e.message
                // If startConnection throws, resuming with an empty string skips the report below.
                // The isActive check avoids resuming a continuation that is already resumed or
                // cancelled.
                if (cont.isActive) cont.resume("")
            }
        }
        // The blockingGet result is ignored, so a failed Google report does not change the work
        // result.
        if (id!!.isNotEmpty()) {
            TrackingDataRepository(RepositoryProvider.coreStore)
                .reportInstallReferrerV2(id, "google")
                .ignoreElement()
                .blockingGet()
        }
    }
}
