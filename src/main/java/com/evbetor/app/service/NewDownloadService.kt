/*
 * Runs chapter downloads as a bound service. Queued DownloadInfo requests wait in pendingQueue,
 * and processNextTask hands the head of the queue to the binder to start. Each DownloadTask posts
 * its progress back through sendProgressMessage. ProgressHandler handles those messages on the
 * main thread: it redraws the task's notification and tells the listeners registered for the book.
 * When a task ends it calls finishTask, which clears the task's entries and starts the next queued
 * request. The cancel button in each notification broadcasts to CancelReceiver, and taskMap,
 * pausedTaskMap, completedTaskMap and downloadTasks are all keyed by the task key.
 */
package com.evbetor.app.service

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.content.BroadcastReceiver
import android.util.SparseArray
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmevia.i18n.app.R
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.locks.ReentrantLock

class NewDownloadService : Service(),
    DownloadObserver {
    val binder = DownloadServiceBinder(this)

    /**
     * Lazy, so the system service is looked up only once the service has a context, not during
     * construction.
     */
    private val mNotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    val notificationManager: NotificationManager
        get() = mNotificationManager

    /** Running tasks by key. */
    val taskMap = ConcurrentHashMap<String, DownloadTask>()
    /** The notification of each task, by key. */
    val pausedTaskMap = ConcurrentHashMap<String, Notification>()
    /** The notification id of each task, by key. */
    val completedTaskMap = ConcurrentHashMap<String, Int>()

    /**
     * Holds the listeners for each book id; ProgressHandler copies the list before calling them,
     * so a listener may change it during a callback.
     */
    val progressArray = SparseArray<MutableList<ProgressListener>>()
    /**
     * Requests waiting to start; processNextTask takes them in arrival order.
     */
    val pendingQueue = LinkedBlockingQueue<DownloadInfo>()

    val taskQueue: LinkedBlockingQueue<DownloadInfo>
        get() = pendingQueue

    /**
     * Bound to the main looper, so every progress message is handled on the main thread, in the
     * order sent, whichever worker thread sent it.
     */
    val handler = ProgressHandler(
        this,
        Looper.getMainLooper()
    )

    val queueLock: ReentrantLock = ReentrantLock()

    var cancelReceiver: CancelReceiver? = null

    /**
     * Two threads, so at most two runnables execute on it at once, and later ones wait in the
     * executor's own queue.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(2)

    companion object {
        /**
         * The chapters of each queued or running task, by task key; a chapter's value turns true
         * once it is downloaded.
         */
        val downloadTasks = ConcurrentHashMap<String, ConcurrentHashMap<DownloadBaseInfo, Boolean>>()

        // The receiver is stored on the service so that onDestroy can unregister it.
        fun registerCancelReceiver(downloadService: NewDownloadService) {
            downloadService.cancelReceiver = CancelReceiver(downloadService)
            val intentFilter = IntentFilter()
            intentFilter.addAction("cancel_notification_click")
            // From API 26 the receiver is registered as not exported, so broadcasts from other
            // apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.registerReceiver(downloadService.applicationContext, downloadService.cancelReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            } else {
                downloadService.applicationContext.registerReceiver(
                    downloadService.cancelReceiver,
                    intentFilter
                )
            }
        }
    }

    fun setCancelIntent(bookId: Int, name: String, strKey: String, remoteViews: RemoteViews) {
        val cancelIntent = Intent("cancel_notification_click")
        cancelIntent.setPackage(applicationContext.packageName)
        cancelIntent.putExtra("book_id", bookId)
        cancelIntent.putExtra("book_name", name)
        cancelIntent.putExtra("book_key_name", strKey)
        val context = applicationContext
        // The notification id doubles as the request code, falling back to the key's hash.
        // Distinct codes keep the intents of different tasks apart, because extras do not count
        // when the system matches PendingIntents.
        val requestCode = completedTaskMap[strKey] ?: strKey.hashCode()
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, cancelIntent, flags)
        val cancelReceiverIntent: PendingIntent =
            PendingIntent.getBroadcast(
                context,
                requestCode,
                cancelIntent,
                flags
            )
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(cancelReceiverIntent, context, requestCode, cancelIntent, flags)
        // A click fires the broadcast that CancelReceiver handles.
        remoteViews.setOnClickPendingIntent(R.id.cancel, cancelReceiverIntent)
    }

    fun setNavigationIntent(notification: Notification, bookId: Int) {
        val navigationIntent = Intent("elritix.intent.action.NAVIGATION")
        navigationIntent.addCategory(Intent.CATEGORY_DEFAULT)
        navigationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val uriBuilder = Uri.Builder()
            .authority(applicationContext.getString(R.string.navigation_uri_host))
            .scheme(applicationContext.getString(R.string.navigation_uri_scheme))
        val path = String.format(
            applicationContext.getString(R.string.download_notification_to_path),
            bookId
        )
        navigationIntent.setData(uriBuilder.path(path).build())
        navigationIntent.`package` = applicationContext.packageName
        val context = applicationContext
        // The current time, cut to an Int, gives each call a fresh request code, so an earlier
        // notification's PendingIntent is not reused.
        val requestCode = System.currentTimeMillis().toInt()
        val flags =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE
        // From API 34 the options explicitly allow this PendingIntent to start its activity from
        // the background; earlier versions pass no options.
        val bundle: Bundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val options = ActivityOptions.makeBasic()
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
            options.toBundle()
        } else {
            null
        }
        PushAutoTrackHelper.hookIntentGetActivityBundle(context, requestCode, navigationIntent, flags, bundle)
        val cancelReceiverIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                navigationIntent,
                flags,
                bundle
            )
        PushAutoTrackHelper.hookPendingIntentGetActivityBundle(
            cancelReceiverIntent, context, requestCode, navigationIntent, flags, bundle
        )
        // Tapping the notification body fires this activity intent.
        notification.contentIntent = cancelReceiverIntent
    }

    /**
     * Synchronized on the service, so concurrent callers take queue heads one at a time; an empty
     * queue does nothing.
     */
    @Synchronized
    fun processNextTask() {
        if (pendingQueue.isNotEmpty()) {
            pendingQueue.firstOrNull()?.let {
                // The request is started before it is removed, so it is still queued during
                // startDownload; remove then drops the first equal element.
                binder.startDownload(it)
                pendingQueue.remove(it)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown refuses new work but lets running tasks finish, and those tasks may still post
        // messages to the handler.
        executor.shutdown()
        if (cancelReceiver != null) {
            // The null check skips unregistering when registerCancelReceiver never ran, since
            // unregistering an unknown receiver throws.
            this.applicationContext.unregisterReceiver(cancelReceiver)
        }
        cancelReceiver = null
    }

    fun sendProgressMessage(bookId: Int, index: Int, name: String, count: Int, what: Int, strKey: String) {
        // Fields travel in the message bundle under the same keys ProgressHandler reads, and what
        // carries the status code.
        val message = Message()
        message.what = what
        message.data.putInt("book_id", bookId)
        message.data.putString("book_name", name)
        message.data.putInt("book_index", index)
        message.data.putInt("book_total", count)
        message.data.putString("book_key_name", strKey)
        handler.sendMessage(message)
    }

    /**
     * Told about the downloads of one book: the start, each downloaded chapter (the chapter and
     * the task's chapter count), and the end with the number done and the total.
     */
    interface ProgressListener {
        fun onStart(dbi: DownloadBaseInfo?)

        fun onProgress(pairs: MutableList<Pair<DownloadBaseInfo, Int>?>?)

        fun onFail(dbi: DownloadBaseInfo?, one: Int, total: Int)

        fun onSuccess(dbi: DownloadBaseInfo?, one: Int, total: Int)
    }

    /**
     * Updates the task's notification and the book's listeners for each progress message of a
     * task (what: 1 started, 4 chapter done, 2 finished, 3 failed, 6 cancelled); a finished,
     * failed or cancelled task leaves the maps and the next queued task starts.
     */
    class ProgressHandler(private val service: NewDownloadService, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val data = msg.data
            val bookId = data.getInt("book_id")
            val name = data.getString("book_name") ?: ""
            val index = data.getInt("book_index")
            val total = data.getInt("book_total")
            val key = data.getString("book_key_name") ?: ""
            // Takes a snapshot copy; a book with no listeners gives an empty list.
            val listeners = service.progressArray.get(bookId)?.toList().orEmpty()
            when (msg.what) {
                // The start message only informs listeners; the notification is first drawn by the
                // first chapter message.
                1 -> listeners.forEach { it.onStart(DownloadBaseInfo(bookId, 0)) }
                4 -> {
                    service.updateNotification(key, bookId, name, index, total, false)
                    // index counts finished chapters, so the chapter just done sits at index - 1;
                    // e.g. index 3 gives chapterIds[2]. A task no longer in taskMap yields chapter
                    // 0.
                    val chapterId = service.taskMap[key]?.chapterIds?.getOrNull(index - 1) ?: 0
                    listeners.forEach { it.onProgress(mutableListOf(Pair(DownloadBaseInfo(bookId, chapterId), total))) }
                }
                2 -> {
                    service.updateNotification(key, bookId, name, index, total, true)
                    service.finishTask(key)
                    // Both counts are the total because every chapter finished.
                    listeners.forEach { it.onSuccess(DownloadBaseInfo(bookId, 0), total, total) }
                }
                else -> {
                    service.notificationManager.cancel(service.completedTaskMap[key] ?: 0)
                    service.finishTask(key)
                    listeners.forEach { it.onFail(DownloadBaseInfo(bookId, 0), index, total) }
                }
            }
        }
    }

    /**
     * The cancel button of a download notification: the task stops before its next chapter.
     */
    class CancelReceiver(private val service: NewDownloadService) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without a key is ignored.
            val key = intent.getStringExtra("book_key_name") ?: return
            val task = service.taskMap[key]
            if (task != null) {
                // The task sees this before its next chapter and posts a 6 message, which
                // ProgressHandler turns into finishTask.
                task.state = 6
            } else {
                // A task that is not running yet has every queued request with this key dropped,
                // along with its chapter entries; no other task is started here.
                service.pendingQueue.removeAll { it.strKey == key }
                downloadTasks.remove(key)
            }
            service.notificationManager.cancel(service.completedTaskMap[key] ?: 0)
        }
    }

    /**
     * Shows the task's progress, or its end, in its notification.
     */
    fun updateNotification(key: String, bookId: Int, name: String, index: Int, total: Int, done: Boolean) {
        // Without a notification id for the key, nothing is shown or stored.
        val notificationId = completedTaskMap[key] ?: return
        val views = RemoteViews(applicationContext.packageName, R.layout.app_download_custom_notification)
        if (done) {
            views.setTextViewText(
                R.id.book_download_status,
                applicationContext.getString(R.string.download_page_notification_success)
            )
            views.setViewVisibility(R.id.cancel, View.GONE)
            views.setViewVisibility(R.id.complete, View.VISIBLE)
            views.setViewVisibility(R.id.book_download_thanks, View.VISIBLE)
            views.setViewVisibility(R.id.book_download_progress, View.GONE)
        } else {
            views.setTextViewText(
                R.id.book_download_status,
                String.format(applicationContext.getString(R.string.download_page_notification_ing), name)
            )
            views.setViewVisibility(R.id.cancel, View.VISIBLE)
            views.setViewVisibility(R.id.complete, View.GONE)
            views.setViewVisibility(R.id.book_download_thanks, View.GONE)
            views.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
            // The bar's maximum is the chapter total and its value the chapters done; e.g. 3 of 10
            // fills 30%.
            views.setProgressBar(R.id.book_download_progress, total, index, false)
            // The cancel button is wired only while the download is running.
            setCancelIntent(bookId, name, key, views)
        }
        val channelId = applicationContext.getString(R.string.download_notification_channel_id)
        // setOnlyAlertOnce lets repeated updates under one id replace the notification without
        // alerting again.
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setCustomContentView(views)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
        setNavigationIntent(notification, bookId)
        // The latest notification for the key is kept until finishTask removes it.
        pausedTaskMap[key] = notification
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Drops a task that ended from the maps and starts the next queued one.
     */
    fun finishTask(key: String) {
        // All removals happen before processNextTask, so the next request starts with this key
        // gone from every map.
        taskMap.remove(key)
        pausedTaskMap.remove(key)
        downloadTasks.remove(key)
        processNextTask()
    }
}
