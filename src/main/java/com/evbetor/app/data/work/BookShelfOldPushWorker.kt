/*
 * Sends a logged-in user's queued shelf operations to the cloud shelf in a single push, then
 * deletes the queued record once the push completes. A logged-out user or an empty queue returns
 * success without any network call.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class BookShelfOldPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.isLogin()) {
            val chapterStore = RepositoryProvider.provideBookRepository()
            val shelfOps = chapterStore.getShelfOps()
            if (shelfOps.isEmpty()) {
                return@coroutineScope Result.success()
            }
            val addIdList = mutableListOf<Int>()
            val delIdList = mutableListOf<Int>()

            // Op code 0 adds the book id to the save list and op code 1 adds it to the delete
            // list; any other code is dropped.
            shelfOps.forEach {
                when (it.op) {
                    0 -> {
                        addIdList.add(it.bookId)
                    }
                    1 -> {
                        delIdList.add(it.bookId)
                    }
                }
            }

            // blockingGet waits for the push and returns its error, or null when it completed, so
            // doOnComplete runs only on the success path.
            val error = chapterStore.pushCloudShelf(
                save = addIdList.toIntArray(),
                del = delIdList.toIntArray()
            ).doOnComplete {
                if (shelfOps.isNotEmpty()) {
                    // Only the first queued op's shelfId is passed to deleteShelfOp, even when
                    // several ops were pushed.
                    val shelfId = shelfOps.first().shelfId.toInt()
                    chapterStore.deleteShelfOp(id = shelfId)
                }
            }.blockingGet()
            if (error != null) {
                error.printStackTrace()
                // A push error logs the stack trace and ends the work as failure, not retry.
                return@coroutineScope Result.failure()
            }
            Result.success()
        } else {
            Result.success()
        }
    }
}
