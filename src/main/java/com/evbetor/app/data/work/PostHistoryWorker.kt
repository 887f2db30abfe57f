/*
 * Posts the stored read log for the input id to the server when a user is logged in, waiting on
 * the upload synchronously; a missing id or a failed post fails the work.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.model.toUserInfo
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.network.model.ReadLogModel
import io.reactivex.Completable

class PostHistoryWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // -1 marks an absent "id" input, which fails immediately.
        val id = inputData.getInt("id", -1)
        if (id == -1) return Result.failure()
        val repository = RepositoryProvider.provideBookRepository()
        val userEntity = RepositoryProvider.provideUserRepository().store.local.databaseProvider.database
            .userDao().getLastLoggedInUser()
        // Only logged-in users upload their reading log
        if (userEntity?.let { it.toUserInfo() } != null) {
            val store = repository.store
            val readLog = store.local.getReadLog(store.currentUserId(), id)
            val chapterId = readLog.chapterId
            // Chapter ids of zero or below post nothing and complete at once.
            val completable = if (chapterId <= 0) {
                Completable.complete()
            } else {
                val bookId = readLog.bookId
                val chapterTitle = readLog.chapterTitle
                val readTime = readLog.readTime
                val model = ReadLogModel(bookId, chapterId, chapterTitle, readLog.position, readTime)
                // ignoreElement drops the server response, keeping only success or error.
                store.remote.api.postReadLog(model).ignoreElement()
            }
            // blockingGet returns the post's error or null; an error fails the work.
            if (completable.blockingGet() != null)
                return Result.failure()
        }
        return Result.success()
    }
}
