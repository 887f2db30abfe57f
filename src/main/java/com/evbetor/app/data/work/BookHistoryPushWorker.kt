/*
 * Uploads pending local history operations to the cloud as a batch of saves and a batch of
 * deletes, waiting on both, and clears the pending operations only when both succeed; any error is
 * printed and the worker still returns success.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import app.model.MessageResult
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Pushes pending local read history changes to the cloud.
 */
class BookHistoryPushWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // With a user id of zero or less the worker returns at once and the pending operations
        // stay queued.
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()

        val store = RepositoryProvider.provideBookRepository()
        val ops = store.getHistoryOps()

        val saveLastReadChapter = arrayListOf<String>()
        val deleteHistoryBookList = arrayListOf<String>()
        ops.forEach { op ->
            if (op.chapterId > 0 && op.readTime > 0) {
                saveLastReadChapter += "${op.bookId}_${op.chapterId}_${op.readTime}"
            } else {
                deleteHistoryBookList += op.bookId.toString()
            }
        }

        // Each empty batch becomes an immediate placeholder result so zip still emits without a
        // network call.
        val syncSave = if (saveLastReadChapter.isEmpty()) {
            Single.just(MessageResult(0, "", "", 0))
        } else {
            store.saveCloudHistory(saveLastReadChapter)
        }
        val syncDelete = if (deleteHistoryBookList.isEmpty()) {
            Single.just(MessageResult(0, "", "", 0))
        } else {
            store.deleteCloudHistory(deleteHistoryBookList)
        }

        val throwable = Single.zip(syncSave, syncDelete, BiFunction { _: MessageResult, second: MessageResult -> second })
            .doOnSuccess {
                store.clearHistoryOps()
            }
            .ignoreElement()
            .blockingGet()
        throwable?.printStackTrace()
        Result.success()
    }
}
