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
 * hold. Its state, as app.ui.task.TaskRunnable (kind 4) drives it: [h] the result future, [i] the
 * delegate worker, [e] the parameters, [f] the lock and [g] whether constraints became unmet.
 */
class TrackingWorker(context: Context, @JvmField val e: WorkerParameters) :
    ListenableWorker(context, e), OnConstraintsStateChangedListener {

    @JvmField
    val f = Any()

    @Volatile
    @JvmField
    var g: Boolean = false

    @JvmField
    val h: SettableFuture<Result> = SettableFuture.create()

    @JvmField
    var i: ListenableWorker? = null

    override fun startWork(): ListenableFuture<Result> {
        backgroundExecutor.execute(app.ui.task.TaskRunnable(this, 4))
        return h
    }

    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        if (state is ConstraintsState.ConstraintsNotMet) {
            synchronized(f) { g = true }
        }
    }
}
