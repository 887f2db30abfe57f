/*
 * Runs one of several unrelated jobs through a single Runnable. The integer task code given at
 * construction picks the job, and component holds the object that job acts on. run() casts
 * component to the type each code expects, so a mismatched pair fails with ClassCastException.
 * Codes 3 to 6 report results to ad listeners, code 9 drains a scheduler queue, code 10
 * force-releases a lock, and code 11 runs a request's step queue. Code 2 keeps a countdown view
 * ticking by re-posting this same runner every second.
 */
package app.background2

import android.content.Context
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import adstub.AdLoadListener
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.widget.LimitChronometer
import com.evbetor.app.util.CommonUtils
import debug.DebugLog
import adstub.StubAdLoader
import adstub.StubAdManager
import adstub.StubInitializer
import deferred.DeferredTask
import request.LoadRequest
import scheduler.TaskScheduler
import span.HighlightSpan
import state.StateController
import step.FailedStep
import timeout.TimeoutLock
import worker.BackgroundWorker
import java.util.Collections
import java.util.logging.Level
import kotlin.math.max

internal class TaskRunner(private val component: Any?,
                          private val task: Int) : Runnable {

    override fun run() {
        // Codes 0 through 11 each have their own branch; any other code falls to else and sets the
        // StateController state to 0.
        when (task) {
            0 -> AppStartup.instance.initialize(component as Context)
            1 -> (component as DeferredTask).execute()
            2 -> (component as LimitChronometer).update()
            3 -> {
                // Codes 3, 4 and 6 report a load failure with code 1; a RemoteException from the
                // listener is swallowed, and only code 6 logs it.
                val listener = (component as StubAdLoader).owner.listener
                if (listener != null) {
                    try {
                        listener.notifyLoadFailed(1)
                    } catch (e: RemoteException) {
                    }
                }
            }
            4 -> {
                val listener = (component as StubAdManager).listener
                if (listener != null) {
                    try {
                        listener.notifyLoadFailed(1)
                    } catch (e: RemoteException) {
                    }
                }
            }
            5 -> {
                val statusListener = (component as StubInitializer).statusListener
                if (statusListener != null) {
                    try {
                        statusListener.onInitialized(Collections.emptyList())
                    } catch (e: RemoteException) {
                    }
                }
            }
            6 -> {
                val callback = component as AdLoadListener?
                if (callback != null) {
                    try {
                        callback.notifyLoadFailed(1)
                    } catch (e: RemoteException) {
                        android.util.Log.w("Ads", "#007 Could not call remote method.", e)
                    }
                }
            }
            7 -> {
                Thread.currentThread()
                throw UnsupportedOperationException("the image pool's own thread task is not part of this build")
            }
            8 -> (component as BackgroundWorker).spawnThread()
            9 -> {
                val scheduler = component as TaskScheduler
                while (true) {
                    // nextTask() is read while holding the scheduler's monitor, and a null result
                    // ends run(), so one runner keeps taking tasks until the queue is empty.
                    val task = synchronized(scheduler) { scheduler.nextTask() } ?: return
                    val group = task.group!!
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    // startNanos is read only when loggable is true; -1 just gives the val a value
                    // on the other path.
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        DebugLog.log(task, group, "starting")
                    } else {
                        startNanos = -1L
                    }
                    var completed = false
                    try {
                        try {
                            TaskScheduler.runTask(scheduler, task)
                        } catch (e: Throwable) {
                            // Hand this runner back to the executor before propagating the failure
                            scheduler.executorHolder.executor.execute(this)
                            throw e
                        }
                        // completed is set only after runTask returns normally, so any thrown
                        // failure is logged as a failed run before it leaves run().
                        completed = true
                    } finally {
                        if (loggable) {
                            if (completed) {
                                DebugLog.log(task, group, "finished run in ".plus(DebugLog.formatNanos(System.nanoTime() - startNanos)))
                            } else {
                                DebugLog.log(task, group, "failed a run in ".plus(DebugLog.formatNanos(System.nanoTime() - startNanos)))
                            }
                        }
                    }
                }
            }
            10 -> {
                val lock = component as TimeoutLock
                synchronized(lock.sync) {
                    // The whole forced release runs under lock.sync, and nothing happens unless
                    // the lock is still held when the timeout fires.
                    if (lock.isHeld()) {
                        lock.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        lock.releaseHolders()
                        // If releasing the holders left the lock held, heldCount is forced to 1
                        // before one final release().
                        if (lock.isHeld()) {
                            lock.heldCount = 1
                            lock.release()
                        }
                    }
                }
            }
            11 -> {
                val request = component as LoadRequest
                try {
                    while (true) {
                        // Steps run in queue order, each wrapped by onStepStart before and
                        // onStepEnd after. An empty queue ends the run.
                        val step = request.steps.poll() ?: return
                        request.stepListener?.onStepStart(step.stepName(), request)
                        step.process(request)
                        request.stepListener?.onStepEnd(step.stepName(), request)
                    }
                } catch (e: Throwable) {
                    val message = e.message
                    // Any failure in a step or a listener becomes a FailedStep with code 2000 and
                    // the exception's message, processed on the same request.
                    FailedStep(2000, message, e).process(request)
                    // Clearing the queue drops the steps that had not run yet. The listener then
                    // gets its end event under the name exception instead of the step's own name.
                    request.steps.clear()
                    request.stepListener?.onStepEnd("exception", request)
                }
            }
            else -> (component as StateController).setState(0)
        }
    }

    private fun LimitChronometer.update() {
        // elapseTime acts as an end time in whole seconds, and max clamps a past end to 0. For
        // example, an end 90 seconds ahead gives diff 90, and one 5 seconds past gives 0.
        val elapseTimeSeconds = elapseTime - System.currentTimeMillis() / 1000
        val diff = max(elapseTimeSeconds, 0L)
        if (diff > 0) {
            val builder = SpannableStringBuilder(CommonUtils.formatDuration(diff))
            if (styled) {
                // The spans cover offsets 0-2, 3-5, 6-8 and 9-11, which are two-character groups
                // with one character between them. The formatted text must be at least 11
                // characters long, or setSpan throws.
                builder.setSpan(
                    HighlightSpan(
                        ContextCompat.getColor(context, R.color.colorAccent),
                        ContextCompat.getColor(context, R.color.white)
                    ), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    HighlightSpan(
                        ContextCompat.getColor(context, R.color.colorAccent),
                        ContextCompat.getColor(context, R.color.white)
                    ), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    HighlightSpan(
                        ContextCompat.getColor(context, R.color.colorAccent),
                        ContextCompat.getColor(context, R.color.white)
                    ), 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    HighlightSpan(
                        ContextCompat.getColor(context, R.color.colorAccent),
                        ContextCompat.getColor(context, R.color.white)
                    ), 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            text = builder
            // Re-posting this runner (code 2) calls update() again after one second. The ticking
            // stops only when diff reaches 0 and the else branch shows the fixed finished text.
            postDelayed(this@TaskRunner, 1000)
        } else {
            text = "已结束"
        }
    }

}
