package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.network.mapper.DataMapper
import com.bumptech.glide.Glide
import com.elritix.data.BookmarkDataRepository
import com.evbetor.app.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the operation shown on the splash screen. Its image is loaded first, and only once the
 * image is in Glide's cache is the operation stored for the splash screen (ActOperationCacheListener),
 * so the splash never waits for the image.
 */
class SplashActWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val model = try {
            RepositoryProvider.provideBenefitsRepository().requestSplashActOperation().blockingGet()
        } catch (e: Exception) {
            e.printStackTrace()
            return@coroutineScope Result.failure()
        }
        val operations = DataMapper.toActOperationList(model)
        // With no operation there is nothing to show; the cached one simply runs out by its end time.
        if (operations.operations.isEmpty()) {
            return@coroutineScope Result.success()
        }
        val holder = BookmarkDataRepository(RepositoryProvider.coreStore, 0)
        Glide.with(applicationContext)
            .load(operations.operations[0].image)
            .listener(ActOperationCacheListener(holder, operations))
            .submit()
        Result.success()
    }
}
