package tasks

/** The source side of a Play services task: completing it completes the task. */
typealias ResultCallback<T> = com.google.android.gms.tasks.TaskCompletionSource<T>
