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
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.widget.RemoteViews
import androidx.appcompat.app.i_2
import androidx.privacysandbox.ads.adservices.topics.d_2
import aa.ReceiverCompat
import com.facebook.internal.e_2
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

    private val mNotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    val notificationManager: NotificationManager
        get() = mNotificationManager

    val taskMap = ConcurrentHashMap<Int, DownloadTask>()
    val pausedTaskMap = ConcurrentHashMap<Int, DownloadTask>()
    val completedTaskMap = ConcurrentHashMap<Int, DownloadTask>()

    val progressArray = SparseArray<DownloadObserver>()
    val pendingQueue = LinkedBlockingQueue<DownloadInfo>()

    val handler = i_2(
        this,
        Looper.getMainLooper(),
        3
    )

    val queueLock: ReentrantLock = ReentrantLock()

    var cancelReceiver: e_2? = null

    val executor: ExecutorService = Executors.newFixedThreadPool(2)

    companion object {
        val downloadTasks = ConcurrentHashMap<Int, DownloadTask>()

        fun registerCancelReceiver(downloadService: NewDownloadService) {
            downloadService.cancelReceiver = e_2(downloadService.handler)
            val intentFilter = IntentFilter()
            intentFilter.addAction("cancel_notification_click")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ReceiverCompat.registerReceiver(downloadService.applicationContext, downloadService.cancelReceiver, intentFilter)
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
        cancelIntent.putExtra("book_id", bookId)
        cancelIntent.putExtra("book_name", name)
        cancelIntent.putExtra("book_key_name", strKey)
        val context = applicationContext
        val requestCode = System.currentTimeMillis().toInt()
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
        val requestCode = System.currentTimeMillis().toInt()
        val flags =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_IMMUTABLE
        val bundle: Bundle? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val options = ActivityOptions.makeBasic()
            d_2.s(options)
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
        notification.contentIntent = cancelReceiverIntent
    }

    @Synchronized
    fun processNextTask() {
        if (pendingQueue.isNotEmpty()) {
            pendingQueue.firstOrNull()?.let {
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
        executor.shutdown()
        if (cancelReceiver != null) {
            this.applicationContext.unregisterReceiver(cancelReceiver)
        }
        cancelReceiver = null
    }

    fun sendProgressMessage(bookId: Int, index: Int, name: String, count: Int, what: Int, strKey: String) {
        val message = Message()
        message.what = what
        message.data.putInt("book_id", bookId)
        message.data.putString("book_name", name)
        message.data.putInt("book_index", index)
        message.data.putInt("book_total", count)
        message.data.putString("book_key_name", strKey)
        handler.sendMessage(message)
    }
}
