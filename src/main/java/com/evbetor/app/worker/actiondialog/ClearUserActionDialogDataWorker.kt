/*
 * A work task that clears stored action dialog data, passing the "clear_all" input flag (false
 * when absent) to the repository.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import shared.app.core.session.AppSession

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        return try {
            val repository = AppSession.getActionDialogRepository()
            val clearAll = inputData.getBoolean("clear_all", false)
            repository.clear(clearAll)
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
