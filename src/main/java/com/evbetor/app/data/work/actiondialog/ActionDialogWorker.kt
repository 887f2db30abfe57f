/*
 * Loads the user action dialog data from the shared user action store and publishes it in
 * RemoteConfigHolder so other code can read it.
 */
package com.evbetor.app.data.work.actiondialog

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.Worker
import app.popup.action.UserActionDialogData
import config.RemoteConfigHolder
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.useraction.UserActionDialogDataRepository

class ActionDialogWorker(val appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Any throw, including from blockingGet or the cast, reports failure and leaves the held
        // data unchanged.
        return runCatching {
            val data =
                UserActionDialogDataRepository(RepositoryProvider.userActionStore).getUserActionDialogData()
                    .blockingGet() as UserActionDialogData
            RemoteConfigHolder.userActionDialogData = data
        }.fold({ Result.success() }, { Result.failure() })
    }

}
