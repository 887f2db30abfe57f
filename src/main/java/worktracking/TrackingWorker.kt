package worktracking

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture

/**
 * A worker that runs another worker (named in its input data) only while the work's constraints
 * hold. Its state, as app.ui.task.TaskRunnable (kind 4) drives it: [future] the result future,
 * [delegate] the delegate worker, [workerParameters] the parameters, [lock] the lock and
 * [areConstraintsUnmet] whether constraints became unmet.
 */
class TrackingWorker(context: Context, @JvmField val workerParameters: WorkerParameters) :
    ListenableWorker(context, workerParameters), OnConstraintsStateChangedListener {

    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var areConstraintsUnmet: Boolean = false

    @JvmField
    val future: SettableFuture<Result> = SettableFuture.create()

    @JvmField
    var delegate: ListenableWorker? = null

    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(app.ui.task.TaskRunnable(this, 4))
        return future
    }

    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        if (state is ConstraintsState.ConstraintsNotMet) {
            synchronized(lock) { areConstraintsUnmet = true }
        }
    }
}
