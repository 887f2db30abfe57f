/*
 * TaskRunnable bundles several unrelated deferred actions behind one Runnable: relaying out a
 * carousel, splitting text between two text views, rethrowing a strict-mode violation, flushing
 * marked keys to a sink, starting a constraint-tracked worker, cancelling a job, continuing a
 * settle, or running a guarded task. A caller picks the action by fixing kind at construction,
 * then posts the instance or registers it as a listener. run casts target to the type that kind
 * expects, so a mismatched pair fails with ClassCastException only when it runs. Kind 4 registers
 * a kind 5 instance on its own future, so the constraint-listening job is cancelled once that
 * future settles.
 */
package app.ui.task

import android.view.View

import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.WorkManagerImpl
import worktracking.TrackingWorker
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.ListenableWorker.Result.Retry
import androidx.work.Logger

import com.google.android.material.carousel.CarouselLayoutManager

import dispatch.RunnableTask

import app.background.WorkRequestBuilder
import androidx.work.impl.utils.SynchronousExecutor
import crash.CrashGuard
import app.executor.TaskDispatcher
import metadata.KeysMap
import settle.SettleTracker
import tracking.GuardedTask

import java.util.Collections

import kotlinx.coroutines.Job

import elritix.io.component.widget.CustomExpandableTextView

// One runnable type for several deferred actions; kind selects which one runs on target.
class TaskRunnable : Runnable {

    /**
     * Chooses the branch in run: 0 through 6 are named cases, and any other value treats target as
     * a GuardedTask.
     */
    val kind: Int
    /**
     * The object the chosen action works on; its required type depends on kind and is checked only
     * by the cast in run.
     */
    val target: Any

    /**
     * Stores the pair unchecked, so a wrong target type surfaces later as a ClassCastException
     * inside run.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Fixes kind to 2 so that run rethrows violation; s is not stored.
     */
    constructor(s: String, violation: Violation) {
        kind = 2
        target = violation
    }

    override fun run() {
        when (kind) {
            0 -> (target as CarouselLayoutManager).requestLayout()

            1 -> {
                // Reads tvFirst's lineCount and layout, so it relies on tvFirst having been laid
                // out by the time this runs.
                val customExpandableTextView = target as CustomExpandableTextView
                val firstTextView = customExpandableTextView.tvFirst
                // expandState is reused here to hold the total line count of tvFirst.
                customExpandableTextView.expandState = firstTextView.lineCount
                // Text that fits is shown whole. For example, 3 lines with showLines 4 hides
                // tvSecond, the expand view and the collapse view, and gives tvFirst exactly 3
                // lines.
                if (customExpandableTextView.expandState <= customExpandableTextView.showLines) {
                    customExpandableTextView.tvSecond.visibility = View.GONE
                    customExpandableTextView.expandView.visibility = View.GONE
                    customExpandableTextView.collapse.visibility = View.GONE
                    firstTextView.setLines(firstTextView.lineCount)
                    return
                }
                customExpandableTextView.tvSecond.visibility = View.VISIBLE
                val layout = firstTextView.layout
                if (customExpandableTextView.expanded) {

                    val lineStart = layout.getLineStart(customExpandableTextView.expandState - 1)
                    val lineEnd = layout.getLineEnd(customExpandableTextView.expandState - 1)
                    customExpandableTextView.hintText = customExpandableTextView.text.substring(lineStart, lineEnd)
                    firstTextView.setLines(customExpandableTextView.expandState - 1)
                    customExpandableTextView.tvSecond.setText(customExpandableTextView.hintText)
                    // The expand view's measured width is read before the view is hidden, then
                    // handed to an ExpandToggleTask of kind 3 posted to tvSecond's queue.
                    val width = customExpandableTextView.expandView.measuredWidth

                    customExpandableTextView.expandView.visibility = View.GONE

                    customExpandableTextView.tvSecond.post(
                        ExpandToggleTask(
                            width,
                            3,
                            customExpandableTextView
                        )
                    )
                } else {
                    firstTextView.setLines(customExpandableTextView.showLines - 1)
                    val lineStart1 = layout.getLineStart(customExpandableTextView.showLines - 1)
                    val lineEnd1 = layout.getLineEnd(customExpandableTextView.showLines - 1)
                    customExpandableTextView.ellipsisSuffix =
                        customExpandableTextView.text.substring(lineStart1, lineEnd1)
                    customExpandableTextView.tvSecond.maxLines = 1
                    customExpandableTextView.tvSecond.setText(customExpandableTextView.ellipsisSuffix)
                    customExpandableTextView.expandView.visibility = View.VISIBLE
                    customExpandableTextView.collapse.visibility = View.GONE
                }
            }

            // Throws the stored violation on whichever thread runs this task.
            2 -> throw (target as Violation)

            3 -> {
                kotlin.run {
                    // pending is set to null before the cache is inspected.
                    val dispatcherWeb = target as WorkRequestBuilder
                    dispatcherWeb.pending.set(null)
                    var headers: Map<*, *>? = null
                    // Under the builder's lock, a marked cache is copied into an unmodifiable
                    // snapshot while the map's own lock is held, then unmarked, so each marked
                    // value yields at most one write; an unmarked cache yields none.
                    synchronized(dispatcherWeb) {
                        val cache = dispatcherWeb.cache
                        if (cache.isMarked) {
                            val original = cache.reference as KeysMap
                            synchronized(original) {
                                headers = Collections.unmodifiableMap(HashMap(original.entries))
                            }
                            // Mark the current value as "delivered".
                            cache.set(cache.reference as KeysMap, false)
                        }
                    }
                    val delivered = headers
                    // The write happens after both locks are released; headers is still null when
                    // nothing was marked, and then nothing is written.
                    if (delivered != null) {
                        val sink = dispatcherWeb.sink
                        sink.writer
                            .write(sink.sessionId, delivered, dispatcherWeb.tag)
                    }
                    Unit
                }
            }

            4 -> {
                kotlin.run {
                    val constraintTrackingWorker = target as TrackingWorker
                    // Returns without any work when future is already cancelled.
                    if (constraintTrackingWorker.future.isCancelled) {
                        return@run
                    }

                    // The delegate worker's class name comes from the input data under this fixed
                    // key.
                    val className =
                        constraintTrackingWorker.inputData.getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")

                    val logger: Logger = Logger.get()

                    // A missing or empty delegate class name settles future with Failure() and creates no
                    // worker.
                    if (className == null || className.isEmpty()) {
                        logger.javaClass
                        val future = constraintTrackingWorker.future
                        future.set(Failure())
                    } else {
                        // create a worker
                        constraintTrackingWorker.delegate =
                            constraintTrackingWorker.workerFactory.createWorkerWithDefaultFallback(
                                constraintTrackingWorker.applicationContext,
                                className,
                                constraintTrackingWorker.workerParameters
                            )

                        // If the factory returns no worker, future is settled with Failure().
                        if (constraintTrackingWorker.delegate == null) {
                            logger.javaClass
                            val future = constraintTrackingWorker.future
                            future.set(Failure())
                        } else {
                            // The spec is looked up in the WorkManager database by this worker's
                            // id rendered as a string.
                            val appDatabase: WorkManagerImpl = WorkManagerImpl.getInstance(
                                constraintTrackingWorker.applicationContext
                            )
                            val workSpecDao = appDatabase.workDatabase.workSpecDao()
                            val workSpecId = constraintTrackingWorker.id.toString()
                            val workSpec = workSpecDao.getWorkSpec(workSpecId)

                            // If no stored spec matches this worker's id, future is settled with Failure().
                            if (workSpec == null) {
                                val future = constraintTrackingWorker.future
                                future.set(Failure())
                            } else {
                                val trackers = appDatabase.trackers
                                val workConstraintsTracker =
                                    androidx.work.impl.constraints.WorkConstraintsTracker(trackers)
                                // The task executor is cast to TaskDispatcher to obtain its
                                // coroutine dispatcher, so an executor of any other type fails
                                // here.
                                val dispatcher = (appDatabase.workTaskExecutor as TaskDispatcher).coroutineDispatcher
                                val job: Job = worktracking.ConstraintListening.listen(
                                        workConstraintsTracker,
                                        workSpec,
                                        dispatcher,
                                        constraintTrackingWorker
                                    )
                                // This is registered before the constraint check, so a(null) runs
                                // on the tracking job whatever result later settles future.
                                constraintTrackingWorker.future.addListener(
                                    TaskRunnable(
                                        job,
                                        5
                                    ), SynchronousExecutor()
                                )

                                // Unmet constraints settle future with Retry(), and the delegate is never
                                // started.
                                if (!workConstraintsTracker.areAllConstraintsMet(workSpec)) {
                                    logger.javaClass
                                    val future = constraintTrackingWorker.future
                                    future.set(Retry())
                                } else {
                                    logger.javaClass
                                    try {
                                        // A delegate that starts successfully finishes through a
                                        // RunnableTask of kind 8, which receives innerFuture and
                                        // runs on backgroundExecutor.
                                        val innerFuture =
                                            constraintTrackingWorker.delegate!!.startWork()
                                        innerFuture.addListener(
                                            RunnableTask(constraintTrackingWorker,8,innerFuture)
                                            ,
                                            constraintTrackingWorker.backgroundExecutor
                                        )
                                    } catch (th: Throwable) {
                                        // A throwing startWork is settled while lock is held. Flag
                                        // areConstraintsUnmet picks Retry() over Failure().
                                        val lock =
                                            constraintTrackingWorker.lock
                                        synchronized(lock) {
                                            if (constraintTrackingWorker.areConstraintsUnmet) {
                                                val future =
                                                    constraintTrackingWorker.future
                                                future.set(Retry())
                                            } else {
                                                val future =
                                                    constraintTrackingWorker.future
                                                future.set(Failure())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Unit
                }
            }
            // Kind 5 cancels the job with no cause; kind 4 registers this as a listener on its
            // worker's future.
            5 -> (target as Job).cancel(null)

            6 -> {
                // Kind 6 resets posted at the start of each run. While dragHelper reports that it
                // is still settling, continueSettling is called again with the same targetState.
                // Once it stops, or when there is no dragHelper, the behavior is moved to
                // targetState only if its state is 2.
                val settleTracker = target as SettleTracker
                settleTracker.posted = false
                val behavior = settleTracker.behavior
                val dragHelper = settleTracker.dragHelper
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settleTracker.continueSettling(settleTracker.targetState)
                } else if (behavior.state == 2) {
                    behavior.setState(settleTracker.targetState)
                }
            }

            else -> {
                // Kinds outside 0 to 6 skip perform entirely while CrashGuard reports GuardedTask
                // as crashing; otherwise any Throwable from perform goes to CrashGuard.handle
                // instead of propagating to the caller.
                with(target as GuardedTask){
                    if (CrashGuard.isCrashing(GuardedTask::class.java)) {
                        return
                    }
                    try {
                        perform()
                    } catch (th: Throwable) {
                         CrashGuard.handle(GuardedTask::class.java, th)
                    }
                }
            }
        }
    }
}
