package results

import com.google.android.gms.tasks.Task

/** Already-finished tasks (the same helpers as [remoteconfig.RemoteConfigHolder]). */
object RemoteConfigHolder {
    @JvmStatic
    fun <T> completed(value: T): Task<T> = remoteconfig.RemoteConfigHolder.completed(value)
}
