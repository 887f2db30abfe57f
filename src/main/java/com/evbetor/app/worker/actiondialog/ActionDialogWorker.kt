/*
 * A work task that loads the user action dialog data from the session's repository and passes it
 * to ActionDialogHelper.handleDialogData.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import shared.app.core.feature.dialog.action.ActionDialogHelper
import shared.app.core.session.AppSession

class ActionDialogWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    var appContext: Context = context

    override fun doWork(): Result {
        return try {
            val userActionDialogData =
                AppSession.getActionDialogRepository().getUserActionDialogData().c()
            ActionDialogHelper.handleDialogData(userActionDialogData)
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }

}
