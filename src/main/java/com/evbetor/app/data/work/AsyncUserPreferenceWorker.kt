/*
 * Uploads locally saved preference entries as a background WorkManager job. It reads a JSON list
 * under "prefers_list" from the key-value store, decodes it with Moshi, and sends it with the
 * stored update time through the user repository. After a successful save it rewrites that key
 * with an empty JSON list. A blank or empty list ends in success with no upload, and a failed
 * upload is retried until the attempt limit.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.network.request.PrefersItemModel
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlinx.coroutines.coroutineScope
import model.PrefersItem
import model.value

class AsyncUserPreferenceWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val repository = RepositoryProvider.provideUserRepository()
            val updatedAt = RepositoryProvider.coreStore.keyValueStore.loadUserBookPrefersUpdatedTime()
            val local = RepositoryProvider.coreStore.keyValueStore
            val json = local.getString("prefers_list")
            // Locally stored preferences that still have to be uploaded
            val models: List<PrefersItemModel> = if (json.isBlank()) {
                emptyList()
            } else {
                val moshi = local.cache.provideMoshi()
                val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
                // If fromJson yields null, for example when the stored text is the JSON literal
                // null, the list falls back to empty.
                moshi.adapter<List<PrefersItemModel>>(type, Util.NO_ANNOTATIONS, null).fromJson(json)
                    ?: emptyList()
            }
            val items = ArrayList(models.map { PrefersItem(it.id, it.value) })
            if (items.isNotEmpty()) {
                // blockingGet() returns the error, or null on success
                val throwable = repository.saveUserPrefers(items, updatedAt)
                    .doOnSuccess {
                        // Clear the local list once it has been uploaded
                        val cleared = emptyList<PrefersItem>()
                        val cache = RepositoryProvider.coreStore.keyValueStore
                        // With an empty source list this writes "[]", so the next run decodes zero
                        // items and succeeds without uploading.
                        val clearedModels = cleared.map { item -> PrefersItemModel(item.id, item.value) }
                        val moshi = cache.cache.provideMoshi()
                        val type = Types.newParameterizedType(List::class.java, PrefersItemModel::class.java)
                        cache.setString(
                            "prefers_list",
                            moshi.adapter<List<PrefersItemModel>>(type, Util.NO_ANNOTATIONS, null)
                                .toJson(clearedModels)
                        )
                    }
                    .ignoreElement()
                    .blockingGet()
                if (throwable != null) {
                    // runAttemptCount is 0 on the first run, so runs 0 to 2 retry and the fourth
                    // failing run (count 3) gives up.
                    if (runAttemptCount >= 3) {
                        return@coroutineScope Result.failure()
                    }
                    return@coroutineScope Result.retry()
                }
            }
            Result.success()
        }
    }
}
