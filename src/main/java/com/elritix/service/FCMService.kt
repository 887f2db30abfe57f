/*
 * Handles Firebase Cloud Messaging events. Data-only messages go to a handler chosen by their
 * data_action value, and messages with a notification payload are posted as a system notification.
 * On Android O and later, the notification channel is created once if it is missing. Tapping the
 * notification opens the message's click action when some activity resolves it, or the launcher
 * entry when none does, and the message extras travel with it. New registration tokens are saved
 * in preferences before analytics is told to update.
 */
package com.elritix.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.push.ActivityActionHandler
import app.core.push.MessageHandler
import app.reader.common.prefs.Preferences
import app.reader.common.prefs.tracking.AnalyticsTracker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanmevia.i18n.app.R

class FCMService : FirebaseMessagingService() {

    /**
     * Fetched lazily, so the system service is looked up only when the first notification is
     * posted.
     */
    private val notificationManagerLazy = lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val TAG: String = "FCMService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // A message that has both data and a notification skips the handler and goes only to the
        // notification branch. A data message without data_action is ignored.
        if (remoteMessage.data.isNotEmpty().and(remoteMessage.notification == null)) {

            remoteMessage.data["data_action"]?.let { dataAction ->
                val handler: MessageHandler = when (dataAction) {
                    "act" -> ActivityActionHandler(applicationContext)
                    else -> MessageHandler.Default()
                }

                handler.handleData(remoteMessage.data)
            }
        }

        remoteMessage.notification?.let {

            // The builder receives this id on every version, but the channel is only created on O
            // and later.
            val channelId = applicationContext.getString(R.string.notification_channel_id)


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val channelName = applicationContext.getString(R.string.notification_channel_name)

                val notificationChannel =
                    notificationManager.getNotificationChannel(channelId)

                // Created only when absent, so an existing channel with this id is left as it is.
                if (notificationChannel == null) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_DEFAULT
                        ).apply {
                            description = channelName
                        }
                    )
                }
            }

            val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            notificationBuilder.setOnlyAlertOnce(true)
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)

            val notificationIntent = Intent().apply {
                // Copies the message payload into extras so the opened activity can read it.
                putExtras(remoteMessage.toIntent())
                val clickAction = it.clickAction
                if (clickAction != null) {
                    // When no activity resolves the click action, the intent falls back to the
                    // launcher entry. With no click action at all, the intent carries only the
                    // package and the default category.
                    if (application.packageManager.queryIntentActivities(
                            Intent(clickAction).addCategory(Intent.CATEGORY_DEFAULT),
                            PackageManager.GET_SIGNATURES
                        ).size > 0
                    ) {
                        action = clickAction
                    } else {
                        action = Intent.ACTION_MAIN
                        addCategory(Intent.CATEGORY_LAUNCHER)
                    }
                }
                // Restricts the intent to activities in this app.
                `package` = applicationContext.packageName
                addCategory(Intent.CATEGORY_DEFAULT)
            }

            // Every notification uses request code 102 with FLAG_CANCEL_CURRENT. An earlier
            // PendingIntent whose intent matches this one is cancelled and replaced by this one.
            notificationBuilder.setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    102,
                    notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )

            notificationBuilder.setContentTitle(it.title)
            notificationBuilder.setContentText(it.body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

            // The id comes from the millisecond clock cut down to an Int, so successive
            // notifications normally get different ids and stack instead of replacing each other.
            notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Preferences.mPreferences.edit().putString("fcm_token", token).apply()
        AnalyticsTracker.updateFCMToken()
    }

    private val notificationManager: NotificationManager
        get() = notificationManagerLazy.value
}
