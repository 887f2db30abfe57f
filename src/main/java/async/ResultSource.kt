package async

import com.google.android.gms.tasks.TaskCompletionSource

/** The source side of a task; [complete] finishes the task with a value (once). */
class ResultSource {
    val source = TaskCompletionSource<Any?>()

    fun complete(value: Any?) {
        source.trySetResult(value)
    }
}
