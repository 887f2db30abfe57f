/*
 * A work task that fails when the "id" input is missing, or when a user is signed in and the
 * repository's record for that id has a non-null detail; otherwise it succeeds.
 */
package com.evbetor.app.worker

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import shared.app.core.session.AppSession

class PostHistoryWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        val id = inputData.getInt("id", -1)
        if (id == -1) {
            return Result.failure()
        }

        val repository = AppSession.getBookRepository()

        val user = AppSession.getAccountRepository().user
        // With no user signed in, no lookup is done.
        if (user != null) {
            val bookshelfItem = repository.findBook(id)
            if (bookshelfItem.detail != null) {
                return Result.failure()
            }
        }

        return Result.success()
    }
}
