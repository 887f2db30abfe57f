/*
 * Uploads pending local history operations as save and delete batches, then fetches the cloud
 * history and loads shelf data for the returned book ids. Zipping the two uploads means the fetch,
 * the clearing of pending operations and the shelf load run only after both succeed.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.ChapterApi
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import app.model.MessageResult
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Sends pending local history changes to the cloud, then loads the cloud history,
 * clears the pending changes and refreshes the shelf for the returned books.
 */
class BookHistoryPullWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (!RepositoryProvider.isLogin()) return@coroutineScope Result.success()

        val store = RepositoryProvider.provideBookRepository()
        val ops = store.getHistoryOps()

        val saveLastReadChapter = arrayListOf<String>()
        val deleteHistoryBookList = arrayListOf<String>()
        ops.forEach { op ->
            if (op.chapterId > 0 && op.readTime > 0) {
                // Saves need a positive chapterId and readTime, e.g. book 12, chapter 340, time
                // 1700 gives "12_340_1700"; any other op becomes a delete of its book id.
                saveLastReadChapter += "${op.bookId}_${op.chapterId}_${op.readTime}"
            } else {
                deleteHistoryBookList += op.bookId.toString()
            }
        }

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

        // An empty batch is replaced by an immediate placeholder so the zip still emits.
        val throwable = Single.zip(syncSave, syncDelete, BiFunction { _: MessageResult, second: MessageResult -> second })
            .map {
                val key = inputData.getString("BookHistoryPullWorkerSection").orEmpty()
                ChapterApi.getCloudHistory(store, key)
            }
            .doOnSuccess {
                // Runs only after both uploads and the cloud fetch succeed, so any failure keeps
                // the operations for a later run.
                store.clearHistoryOps()
            }
            .filter { it.isNotEmpty() }
            .flatMapCompletable { historyIds ->
                store.getBookBatchShelf(historyIds.toIntArray(), false).ignoreElement()
            }
            .blockingGet()
        throwable?.printStackTrace()
        Result.success()
    }
}
