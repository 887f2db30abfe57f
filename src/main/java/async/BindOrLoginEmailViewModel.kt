package async

/** A continuation run when a task succeeds, giving the next task. */
interface BindOrLoginEmailViewModel : com.google.android.gms.tasks.SuccessContinuation<Any?, Void?>
