package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Already-finished tasks: [complete] / [completed] succeed with a value, [failed] fails with an
 * exception.
 */
object RemoteConfigHolder {
    @JvmStatic
    fun <T> complete(value: T?): Task<T?> = Tasks.forResult(value)

    @JvmStatic
    fun <T> completed(value: T): Task<T> = Tasks.forResult(value)

    @JvmStatic
    fun <T> failed(error: Exception): Task<T> = Tasks.forException(error)
}
