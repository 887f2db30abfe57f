/*
 * Exposes the service's download state to bound clients. Progress listeners are kept per book id
 * in the service's progressArray. Download requests go through enqueueDownload, which either
 * starts them at once or parks them in the service's pendingQueue. startDownload creates a
 * DownloadTask with the service as its listener, records it in taskMap under the info's strKey,
 * posts a custom progress notification the first time that key is seen, and then hands the task to
 * the service's executor. All state lives on the service; the binder only reads and changes its
 * collections.
 */
package com.evbetor.app.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.os.Binder
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmevia.i18n.app.R

@SuppressLint("NewApi")
class DownloadServiceBinder(val service: NewDownloadService) : Binder() {
    /**
     * The list for a book is created on its first listener and appended to afterwards, so the same
     * listener added twice is held twice.
     */
    fun addProgressListener(bookId: Int, listener: NewDownloadService.ProgressListener) {
        service.progressArray.get(bookId).apply {
            if (this == null) {
                service.progressArray.put(bookId, mutableListOf(listener))
            } else {
                add(listener)
            }
        }
    }

    fun removeProgressListener(bookId: Int, listener: NewDownloadService.ProgressListener) {
        // Does nothing if no listener list exists for the book.
        service.progressArray.get(bookId)?.remove(listener)
    }

    fun removeListener(bookId: Int, listener: NewDownloadService.ProgressListener) =
        removeProgressListener(bookId, listener)

    /**
     * Synchronized on the binder so that the size check and the queue insert cannot interleave
     * between callers. A download starts at once only when taskMap holds fewer than two tasks and
     * nothing is waiting. With two tasks running, or with anything already queued, it is appended
     * instead, which keeps waiting requests in arrival order. Duplicates are detected by equals on
     * DownloadInfo.
     */
    @Synchronized
    fun enqueueDownload(downloadInfo: DownloadInfo) {
        if (service.cancelReceiver == null) {
            NewDownloadService.registerCancelReceiver(service)
        }
        if (service.taskMap.size < 2 && service.pendingQueue.isEmpty()) {
            startDownload(downloadInfo)
        } else if (!service.pendingQueue.contains(downloadInfo)) {
            service.pendingQueue.add(downloadInfo)
        }
    }

    fun startDownload(downloadInfo: DownloadInfo) {
        val task = DownloadTask(
            downloadInfo.bookId,
            downloadInfo.name,
            downloadInfo.startChapter,
            downloadInfo.endChapter,
            downloadInfo.count,
            NewDownloadService.downloadTasks,
            service.queueLock,
            downloadInfo.ids
        )
        // The listener is assigned while holding the task's monitor, so code that reads it under
        // the same lock sees the service.
        synchronized(task) {
            task.listener = service
        }
        service.taskMap[downloadInfo.strKey] = task
        // pausedTaskMap holds the posted notification for each key, so the notification setup
        // below runs only the first time a key is started; a later start of the same key only
        // resubmits the task.
        if (!service.pausedTaskMap.containsKey(downloadInfo.strKey)) {
            // The notification id is the clock truncated to Int and is stored once per key, so a
            // restart updates the same notification instead of posting a new one.
            if (!service.completedTaskMap.containsKey(downloadInfo.strKey)) {
                service.completedTaskMap[downloadInfo.strKey] = System.currentTimeMillis().toInt()
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = service.applicationContext.getString(R.string.download_notification_channel_id)
                val channelName = service.applicationContext.getString(R.string.download_notification_channel_name)
                // The channel is created once, with low importance and no lights, vibration or
                // sound.
                if (service.notificationManager.getNotificationChannel(channelId) == null) {
                    val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
                    channel.enableLights(false)
                    channel.enableVibration(false)
                    channel.setSound(null, null)
                    channel.description = channelName
                    service.notificationManager.createNotificationChannel(channel)
                }
            }
            // Silent defaults for pre-O devices; this notification object is not posted
            val notification = Notification()
            notification.`when` = System.currentTimeMillis()
            notification.audioStreamType = -1
            notification.flags = notification.flags or Notification.FLAG_ONLY_ALERT_ONCE
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    notification.vibrate = null
                    notification.sound = null
                    notification.audioStreamType = -1
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notification.audioAttributes = AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build()
                    }
                    notification.ledARGB = 0
                    notification.ledOnMS = 0
                    notification.ledOffMS = 0
                    notification.flags = notification.flags and Notification.FLAG_SHOW_LIGHTS.inv()
                    notification.defaults = Notification.FLAG_ONLY_ALERT_ONCE
                } catch (ignore: Exception) {

                }
            }
            val views = RemoteViews(
                service.applicationContext.packageName,
                R.layout.app_download_custom_notification
            )
            views.setTextViewText(
                R.id.book_download_status,
                String.format(
                    service.applicationContext.getString(R.string.download_page_notification_ing),
                    downloadInfo.name
                )
            )
            // Puts the layout in its in-progress state, with cancel and the progress bar shown and
            // the completion views hidden.
            views.setViewVisibility(R.id.cancel, View.VISIBLE)
            views.setViewVisibility(R.id.complete, View.GONE)
            views.setViewVisibility(R.id.book_download_thanks, View.GONE)
            views.setViewVisibility(R.id.book_download_progress, View.VISIBLE)
            service.setCancelIntent(downloadInfo.bookId, downloadInfo.name, downloadInfo.strKey, views)
            val channelId = service.applicationContext.getString(R.string.download_notification_channel_id)
            val builder = NotificationCompat.Builder(service.applicationContext, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("")
                .setContentTitle("")
                .setContentText("")
                .setAutoCancel(true)
                .setCustomContentView(views)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            val new_notification = builder.build()
            service.setNavigationIntent(new_notification, downloadInfo.bookId)
            service.pausedTaskMap[downloadInfo.strKey] = new_notification
            // Falls back to id 0 if no id is stored for the key.
            val notificationId = service.completedTaskMap[downloadInfo.strKey] ?: 0
            val manager = service.notificationManager
            manager.notify(notificationId, new_notification)
            PushAutoTrackHelper.onNotify(manager, notificationId, new_notification)
        }
        // The task is submitted whether or not a notification was built in this call.
        service.executor.submit(task)
    }
}
