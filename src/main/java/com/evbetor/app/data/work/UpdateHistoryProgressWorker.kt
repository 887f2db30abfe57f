package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Sends the reading progress of one book to the cloud history: book_id and chapter_id from the
 * input, read_time in seconds (now when it is missing). Without a book in the input the pending
 * history changes are pushed instead, as BookHistoryPushWorker does.
 */
class UpdateHistoryProgressWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Guests keep their history on the device only.
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        val store = RepositoryProvider.provideBookRepository()
        val bookId = inputData.getInt("book_id", 0)
        val chapterId = inputData.getInt("chapter_id", 0)
        val readTime = inputData.getLong("read_time", System.currentTimeMillis() / 1000L)
        val entries = arrayListOf<String>()
        if (bookId > 0 && chapterId > 0) {
            // Same entry format as the history push: "bookId_chapterId_readTime".
            entries += "${bookId}_${chapterId}_$readTime"
        } else {
            store.getHistoryOps().forEach { op ->
                if (op.chapterId > 0 && op.readTime > 0) {
                    entries += "${op.bookId}_${op.chapterId}_${op.readTime}"
                }
            }
        }
        if (entries.isEmpty()) return@coroutineScope Result.success()
        val throwable = store.saveCloudHistory(entries).ignoreElement().blockingGet()
        if (throwable != null) {
            throwable.printStackTrace()
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        } else {
            Result.success()
        }
    }
}
