/*
 * Coroutine worker that stamps two times in the key-value store: log_event_time2 is set to the
 * current time on every run, and log_event_time1 is refreshed only when more than 30 days have
 * passed since the previous log_event_time2.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.evbetor.app.injection.RepositoryProvider
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.coroutineScope

class UpdateLogEventTimeWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val currentTimeMillis = System.currentTimeMillis()
        with(RepositoryProvider.provideSystemRepository().coreStore.keyValueStore) {
            // The test must read the old log_event_time2 before it is overwritten below; a value
            // 31 days old refreshes log_event_time1, one 29 days old does not.
            if ((currentTimeMillis - getLong("log_event_time2")).toDuration(DurationUnit.MILLISECONDS) >
                30.toDuration(DurationUnit.DAYS)
            )
                setTime(currentTimeMillis, "log_event_time1")
            setTime(currentTimeMillis, "log_event_time2")
        }
        Result.success()
    }
}
