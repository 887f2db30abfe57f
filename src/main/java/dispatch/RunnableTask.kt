package dispatch

import android.app.job.JobParameters
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.HorizontalScrollView
import androidx.work.impl.workers.ConstraintTrackingWorker
import backend.TransportBackend
import billing.PurchaseRestorer
import app.binding.WebActivityBinding
import com.facebook.AccessToken
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.common.ActionViewModel
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import components.LazyTaskProvider
import components.TaskCollector
import constraints.ConstraintsTracker
import crash.CrashGuard
import fonts.FontCallback
import holder.ProcessorHolder
import indexing.EventLogger
import indexing.IndexingTask
import app.tracking.ViewIndexer
import inject.TaskItem
import app.jsbridge.WebBridge
import logging.ViewLogger
import processor.WorkProcessor
import purchases.PurchaseHistoryTask
import reporting.TransportSender
import transport.TransportContext
import transport.TransportRuntime
import elritix.io.component.widget.RadioGroupLayout
import worker.WorkerWrapper
import java.util.Timer
import java.util.concurrent.CountDownLatch
import kotlin.text.Charsets

/**
 * Runs one of several actions chosen by kind. What and arg1 are cast to types fixed for each kind,
 * so a mismatched pair fails with ClassCastException only when run() executes. Any kind not
 * listed, including negatives, takes the purchase-restore branch.
 */
class RunnableTask : Runnable {
    constructor(what: Any?, kind: Int, arg1: Any?) {
        this.kind = kind
        this.what = what
        this.arg1 = arg1
    }

    override fun run() {
        when (kind) {
            0 -> {
                (what as JobInfoSchedulerService).jobFinished(arg1 as JobParameters, false)
            }

            1 -> {
                val taskProvider = what as LazyTaskProvider
                val taskItem = arg1 as TaskItem
                // This check runs before the lock. The lock below then makes clearing the handler
                // and setting the delegate one step, so a reader synchronized on the same provider
                // sees either the pending handler or the delegate.
                if (taskProvider.delegate !== LazyTaskProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler = synchronized(taskProvider) {
                    val pending = taskProvider.handler
                    taskProvider.handler = null
                    taskProvider.delegate = taskItem
                    pending
                }
                // The handler runs after the provider's monitor is released. If no handler was
                // pending, this throws NullPointerException, and the delegate has already been
                // set.
                handler!!.handle(taskItem)
            }

            2 -> {
                val taskCollector = what as TaskCollector
                val taskItem = arg1 as TaskItem
                // Holding the collector's lock makes the null check and the add a single step.
                synchronized(taskCollector) {
                    // Queue the item until values are available, otherwise resolve it right away
                    if (taskCollector.values == null) {
                        taskCollector.providers.add(taskItem)
                    } else {
                        taskCollector.values!!.add(taskItem.get())
                    }
                }
            }

            3 -> {
                val fontCallback = what as FontCallback
                val typeface = arg1 as Typeface
                fontCallback.onFontRetrieved(typeface)
            }

            4 -> {
                val radioLayout = what as RadioGroupLayout
                val themeContainer = arg1 as HorizontalScrollView
                val view = radioLayout.findViewById<View>(radioLayout.checkedId)
                if (view != null) {
                    view.getLocationInWindow(IntArray(2))
                    // left is measured from the view's parent, so this scrolls the checked child's
                    // left edge to the container's start.
                    themeContainer.scrollX = view.left
                }
            }

            5 -> {
                val holder = what as ProcessorHolder
                val token = arg1 as androidx.work.impl.n_2
                (holder.processor as WorkProcessor).stopWork(token, 3)
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val controllers = what as List<androidx.work.impl.constraints.controllers.b_2>
                val tracker = arg1 as ConstraintsTracker
                for (controller in controllers) {
                    controller.a(tracker.constraints)
                }
            }

            7 -> {
                val wrapper = what as WorkerWrapper
                @Suppress("UNCHECKED_CAST")
                val future = arg1 as androidx.work.impl.utils.futures.i_2<Any?>
                // Unless the wrapper's future holds an a_2, the result future is bound to the
                // worker's foregroundInfoAsync. Otherwise it is cancelled, and interrupting a
                // running computation is allowed.
                if (wrapper.future.a !is androidx.work.impl.utils.futures.a_2) {
                    future.m(wrapper.worker.foregroundInfoAsync)
                } else {
                    future.cancel(true)
                }
            }

            8 -> {
                val worker = what as ConstraintTrackingWorker
                @Suppress("UNCHECKED_CAST")
                val innerFuture = arg1 as com.google.common.util.concurrent.m0_2<Nothing>
                // The flag g is read under worker.f, so the choice between k and m is made while
                // that lock is held.
                synchronized(worker.f) {
                    if (worker.g) {
                        worker.h.k(androidx.work.l())
                    } else {
                        worker.h.m(innerFuture)
                    }
                }
            }

            9 -> {
                val sender = what as TransportSender
                try {
                    val backend: TransportBackend = sender.backend
                    // The context is copied with HIGHEST priority. Any Exception here is
                    // swallowed, so the latch below is always counted down.
                    val context = (backend.transportContext as TransportContext).withPriority(Priority.HIGHEST)
                    TransportRuntime.getInstance().uploader.upload(context, 1)
                } catch (e: Exception) {
                }
                // Released whether or not the upload could be scheduled
                (arg1 as CountDownLatch).countDown()
            }

            10 -> {
                val view = what as View
                val viewLogger = arg1 as ViewLogger
                // In the logging branches, nothing runs once CrashGuard reports the class
                // disabled. A Throwable goes to CrashGuard instead of leaving run().
                if (!CrashGuard.isDisabled(ViewLogger::class.java)) {
                    try {
                        // Views other than EditText are ignored.
                        if (view is EditText) {
                            viewLogger.asyncLogView(view)
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewLogger::class.java, e)
                    }
                }
            }

            11 -> {
                val eventName = what as String
                val eventParams = arg1 as Bundle
                if (!CrashGuard.isDisabled(EventLogger::class.java)) {
                    try {
                        val context = com.facebook.r_2.a()
                        com.facebook.appevents.i_2(context, null).d(eventParams, eventName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(EventLogger::class.java, e)
                    }
                }
            }

            12 -> {
                val viewIndexer = what as ViewIndexer
                val task = arg1 as IndexingTask
                if (!CrashGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        // The inner catch silently drops Exceptions, so only Errors reach
                        // CrashGuard. A task that was already scheduled once makes
                        // scheduleAtFixedRate throw IllegalStateException, which is dropped here.
                        try {
                            // Cancelling first keeps a single timer per indexer. Clearing
                            // previousDigest lets the next tree be sent even if it is unchanged.
                            // The task runs at once and then every 1000 ms.
                            viewIndexer.indexingTimer?.cancel()
                            viewIndexer.previousDigest = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            viewIndexer.indexingTimer = timer
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewIndexer::class.java, e)
                    }
                }
            }

            13 -> {
                val tree = what as String
                val viewIndexer = arg1 as ViewIndexer
                if (!CrashGuard.isDisabled(ViewIndexer::class.java)) {
                    try {
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        val digest = com.facebook.internal.t0_2.v("MD5", bytes)
                        val accessToken: AccessToken? = com.facebook.appevents.cloudbridge.c_2.i()
                        // Only send the tree when it differs from the last one sent
                        if (digest == null || digest != viewIndexer.previousDigest) {
                            viewIndexer.sendRequest(
                                com.google.firebase.b_2.c(tree, accessToken, com.facebook.r_2.b()),
                                digest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(ViewIndexer::class.java, e)
                    }
                }
            }

            14 -> {
                val bridge = what as WebBridge
                val menuList = arg1 as ArrayList<*>
                // This throws if the bridge has no host.
                val host = bridge.host!!
                ((host.fragment as ExternalWebFragment).viewModel.value as ActionViewModel).menuItems.i(menuList)
            }

            15 -> {
                val bridge = what as WebBridge
                val result = arg1 as Bundle
                val host = bridge.host!!
                val ui = host.fragment as ExternalWebFragment
                // When the title bar is hidden, every key is ignored. Each key is applied only if
                // the bundle contains it.
                if (ui.showTitleBar) {
                    val bgcolor = result.getString("jssdk:titlebar:backgroudColor")
                    if (bgcolor != null) {
                        val binding = ui.binding as WebActivityBinding
                        // parseColor throws IllegalArgumentException on an unparseable value, and
                        // nothing here catches it.
                        binding.toolbarImage.setBackgroundColor(Color.parseColor(bgcolor))
                    }

                    val bgimg = result.getString("jssdk:titlebar:backgroud")
                    if (bgimg != null) {
                        val binding = ui.binding as WebActivityBinding
                        com.bumptech.glide.b_2.e(binding.toolbarImage).n(bgimg).C(binding.toolbarImage)
                    }
                    if (ui.permitThemeLight) {
                        // A missing key defaults to "true", which gives dark title text and icons.
                        // Any value other than a case-insensitive "true" selects the white set.
                        val isBright = java.lang.Boolean.parseBoolean(result.getString("jssdk:titlebar:themeLight", "true"))
                        if (isBright) {
                            val binding = ui.binding as WebActivityBinding
                            binding.toolbar.setTitleTextColor(Color.BLACK)
                            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
                            binding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh)
                            binding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more)
                        } else {
                            val binding = ui.binding as WebActivityBinding
                            binding.toolbar.setTitleTextColor(Color.WHITE)
                            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
                            binding.toolbar.menu.findItem(R.id.web_action_refresh).setIcon(R.drawable.ic_webview_menu_refresh_white)
                            binding.toolbar.menu.findItem(R.id.web_action_more).setIcon(R.drawable.ic_webview_menu_more_white)
                        }
                    }
                }
            }

            16 -> {
                val view = what as WebView
                val js = arg1 as String
                // The result is discarded. WebView calls must happen on the thread that created
                // the view.
                view.evaluateJavascript(js, null)
            }

            else -> {
                val restorer = what as PurchaseRestorer
                val task = arg1 as PurchaseHistoryTask
                if (!CrashGuard.isDisabled(PurchaseRestorer::class.java)) {
                    try {
                        // The list is a copy, so later changes to skuIds do not affect this query.
                        restorer.queryDetails(ArrayList(restorer.skuIds), task)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(PurchaseRestorer::class.java, e)
                    }
                }
            }
        }
    }

    @JvmField
    val kind: Int
    @JvmField
    val what: Any?
    @JvmField
    val arg1: Any?
}
