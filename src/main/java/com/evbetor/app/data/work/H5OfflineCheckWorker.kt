/*
 * Runs one blocking check and turns its outcome into a result. True succeeds, while false or a
 * thrown error asks for a retry.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.android.billingclient.api.f0_2

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Counts 0 to 3 run the check, so the fifth run, at count 4, fails at once.
        if (runAttemptCount > 3) return Result.failure()
        return try {
            if (f0_2(5).d()) {
                Result.success()
            } else {
                runAttemptCount
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
