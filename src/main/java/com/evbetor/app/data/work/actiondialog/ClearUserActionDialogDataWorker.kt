/*
 * Clears stored show times for the user action dialog, reporting success or failure by whether the
 * repository call throws.
 */
package com.evbetor.app.data.work.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository

class ClearUserActionDialogDataWorker(val appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        return runCatching {
            // Clears all only when the input holds Boolean true under clear_all; a missing key or
            // other value passes false.
            UserActionDialogDataRepository(RepositoryProvider.userActionStore).clearShowTimes(
                inputData.keyValueMap["clear_all"] == true
            )
        }.fold({ Result.success() }, { Result.failure() })
    }

}
