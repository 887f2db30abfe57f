/*
 * Adds a book to the library in the background, using the folder named in the input or, if none is
 * given, the repository's default folder. A failed add asks WorkManager to retry.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

class AddToBookShelfWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val shelfRepository = RepositoryProvider.provideBookShelfRepository()

        // A missing or non-Int "book_id" falls back to 0.
        val bookId: Int = inputData.keyValueMap["book_id"] as? Int ?: 0
        val folderName = inputData.getString("folder_name")
            ?: shelfRepository.getDefaultFolder().blockingGet().name

        val error = shelfRepository.addToLibrary(bookId, folderName!!).blockingGet()

        return@coroutineScope if (error != null) {
            Result.retry()
        } else {
            Result.success()
        }
    }
}
