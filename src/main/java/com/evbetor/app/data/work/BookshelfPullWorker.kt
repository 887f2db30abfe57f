/*
 * For a logged-in user, sends locally queued shelf additions and removals to the cloud, then loads
 * the books the cloud returns as a batch shelf. Only after that load succeeds is the local queue
 * cleared. The Rx chain is blocked on inside the coroutine, and any error in it becomes a failed
 * result.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookshelfPullWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.isLogin()) {
            val chapterStore = RepositoryProvider.provideBookRepository()
            val shelfOps = chapterStore.getShelfOps()
            val addIds = mutableListOf<Int>()
            val deleteIds = mutableListOf<Int>()
            // Ops are split by code. For example, ops (0,5), (1,7) and (0,9) give addIds [5, 9]
            // and deleteIds [7]. Any other code is dropped.
            for (op in shelfOps) {
                when (op.op) {
                    0 -> addIds.add(op.bookId)
                    1 -> deleteIds.add(op.bookId)
                }
            }
            val deleteArray = deleteIds.toIntArray()
            val throwable = chapterStore.pullCloudShelf(addIds.toIntArray(), deleteArray)
                .filter { it.isNotEmpty() }
                .flatMapSingle { chapterStore.getBookBatchShelf(it.toIntArray(), true) }
                .doOnSuccess {
                    if (shelfOps.isNotEmpty()) {
                        // This runs only after the batch fetch succeeds, and it passes the shelfId
                        // of the first queued op.
                        chapterStore.deleteShelfOp(shelfOps.first().shelfId.toInt())
                    }
                }
                .ignoreElement()
                .blockingGet()
            // This outcome is returned as the worker's result.
            return@coroutineScope if (throwable != null) Result.failure() else Result.success()
        }
        // A logged-out user finishes as success, and the queue is left untouched.
        Result.success()
    }
}
