package tasks

/** A Play services task. */
typealias Task<T> = com.google.android.gms.tasks.Task<T>
