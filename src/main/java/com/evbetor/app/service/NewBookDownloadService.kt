/*
 * Bound service that mirrors a book download in a custom notification and forwards the same events
 * to registered listeners. Events reach it as messages on a main-looper Handler, which first
 * notifies the listeners keyed by notificationId and then redraws the RemoteViews layout for
 * progress, error, completion or reset. The handler is published in a companion field while the
 * service lives, so the nested broadcast receiver can post a reset when the user taps cancel. A
 * shared downloadStatus, readable from outside, holds the last status code set through the
 * companion.
 */
package com.evbetor.app.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.View
import android.widget.RemoteViews
import com.lanmevia.i18n.app.R
import com.evbetor.app.injection.RepositoryProvider
import java.util.concurrent.Executors

class NewBookDownloadService : Service() {
    private val binder = NotificationBinder()
    private val downloader = RepositoryProvider.provideBookRepository()

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * notificationId serves three purposes: it is the notification's id, the key into listeners,
     * and the number formatted into the completion link path.
     */
    private var notificationId: Int = 0
    /**
     * The lookup is lazy so it waits until first use. During construction the service has no
     * context yet, and calling applicationContext then would fail.
     */
    private val notificationManagerLazy =
        lazy { applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Both lateinit fields must be assigned before any message other than start arrives. The
     * update methods read them, and reading an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationLayout: RemoteViews
    private lateinit var customNotification: Notification

    /**
     * Error and completion read their status text from the message bundle under
     * MSG_CURRENT_DOWNLOAD_STATUS, using an empty string when it is absent. Listeners always
     * receive the companion downloadStatus, not a value taken from the message.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MESSAGE_START_DOWNLOAD -> listeners[notificationId, mutableListOf()].forEach {
                    it.onStateChanged(downloadStatus)
                }
                MESSAGE_ON_ERROR -> {
                    listeners[notificationId, mutableListOf()].forEach {
                        it.onStateChanged(downloadStatus)
                    }
                    updateStatus(msg.data.getString(MSG_CURRENT_DOWNLOAD_STATUS, ""))
                }
                MESSAGE_ON_COMPLETE -> {
                    listeners[notificationId, mutableListOf()].forEach {
                        it.onStateChanged(downloadStatus)
                    }
                    showCompleteNotification(msg.data.getString(MSG_CURRENT_DOWNLOAD_STATUS, ""))
                }
                MESSAGE_PROGRESS_UPDATE -> {
                    listeners[notificationId, mutableListOf()].forEach {
                        it.onProgress(msg.arg1, msg.arg2)
                    }
                    updateProgress(msg.arg1, msg.arg2)
                }
                // This message is posted by MyBroadcastReceiver after the cancel action.
                MESSAGE_RESET_NOTIFICATION_BAR -> resetNotification()
            }
        }
    }

    inner class NotificationBinder() : Binder()

    interface DownloadProgressListener {
        fun onProgress(progress: Int, total: Int)
        fun onStateChanged(downloadStatus: Int)
    }

    /**
     * Puts the layout back into its in-progress state, re-posts it and then cancels the same id.
     * The notification ends up removed, while the layout is ready for the next update.
     */
    fun resetNotification() {
        notificationLayout.setViewVisibility(R.id.cancel, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.complete, View.GONE)
        notificationLayout.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.book_download_thanks, View.GONE)
        notificationManager?.notify(notificationId, customNotification)
        notificationManager?.cancel(notificationId)
    }

    /**
     * Used on error. It shows the status text with cancel and progress visible, and hides the
     * completion button and thanks line.
     */
    fun updateStatus(status: String) {
        notificationLayout.setTextViewText(R.id.book_download_status, status)
        notificationLayout.setTextViewText(R.id.book_download_thanks, "")
        notificationLayout.setViewVisibility(R.id.cancel, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.complete, View.GONE)
        notificationLayout.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.book_download_thanks, View.GONE)
        notificationManager?.notify(notificationId, customNotification)
    }

    /**
     * Switches the layout to its finished state and makes a tap open a navigation link built from
     * string resources. For example, a path template x/%d with notificationId 7 gives path x/7.
     */
    fun showCompleteNotification(status: String) {
        notificationLayout.setTextViewText(R.id.book_download_status, status)
        notificationLayout.setTextViewText(R.id.book_download_thanks,
            applicationContext.getString(R.string.download_page_notification_success))
        notificationLayout.setViewVisibility(R.id.cancel, View.GONE)
        notificationLayout.setViewVisibility(R.id.complete, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.book_download_progress, View.GONE)
        notificationLayout.setViewVisibility(R.id.book_download_thanks, View.VISIBLE)
        val notificationIntent = Intent("example.intent.action.NAVIGATION")
        notificationIntent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = Uri.Builder().authority(applicationContext.getString(R.string.navigation_uri_host))
            .scheme(applicationContext.getString(R.string.navigation_uri_scheme))
            .path(String.format(
                applicationContext.getString(R.string.download_notification_to_path), notificationId))
            .build()
        notificationIntent.data = uri
        // The intent is limited to this app's package. FLAG_CANCEL_CURRENT with request code 102
        // cancels any earlier matching PendingIntent first, so a link created for a previous
        // completion no longer fires.
        notificationIntent.`package` = applicationContext.packageName
        customNotification.contentIntent =
            PendingIntent.getActivity(applicationContext, 102, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        notificationManager?.notify(notificationId, customNotification)
    }

    /**
     * The visibility calls switch the layout back to in-progress in case it last showed
     * completion. setProgressBar takes the maximum before the progress, so progress 30 with total
     * 120 draws the bar a quarter full.
     */
    fun updateProgress(progress: Int, total: Int) {
        notificationLayout.setTextViewText(R.id.book_download_thanks, "")
        notificationLayout.setViewVisibility(R.id.cancel, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.complete, View.GONE)
        notificationLayout.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
        notificationLayout.setViewVisibility(R.id.book_download_thanks, View.GONE)
        notificationLayout.setProgressBar(R.id.book_download_progress, total, progress, false)
        notificationManager?.notify(notificationId, customNotification)
    }

    private val listeners: SparseArray<List<DownloadProgressListener>> = SparseArray()
    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Publishes this instance's handler so the static receiver can reach it.
     */
    override fun onCreate() {
        super.onCreate()
        serviceHandler = handler
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared handler only if it still belongs to this instance, so a newer instance
        // that has already replaced it keeps its own.
        if (serviceHandler === handler) serviceHandler = null
        executor.shutdown()
    }

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    /**
     * This receiver is a static nested class, so it holds no reference to a service instance and
     * works only through the companion fields. On cancel it records status 6 first. If no service
     * is alive, serviceHandler is null and the reset message is skipped, but the status still
     * changes.
     */
    class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "cancel_notification_click" -> {
                    setDownloadStatus(MESSAGE_RESET_NOTIFICATION_BAR)
                    serviceHandler?.sendEmptyMessage(MESSAGE_RESET_NOTIFICATION_BAR)
                }
            }
        }
    }


    companion object {
        private const val MSG_CURRENT_DOWNLOAD_STATUS = "msg_current_download_status"
        private const val MESSAGE_START_DOWNLOAD = 1
        private const val MESSAGE_ON_ERROR = 3
        private const val MESSAGE_ON_COMPLETE = 2
        private const val MESSAGE_PROGRESS_UPDATE = 5
        private const val MESSAGE_RESET_NOTIFICATION_BAR = 6

        private var serviceHandler: Handler? = null

        /**
         * Starts at 4. Other classes can read it, but only setDownloadStatus inside the companion
         * can change it.
         */
        var downloadStatus = 4
            private set

        private fun setDownloadStatus(status: Int) {
            downloadStatus = status
        }
    }
}
