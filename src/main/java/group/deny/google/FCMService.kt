/*
 * Receives Firebase Cloud Messaging pushes and turns each message that carries a notification
 * block into a system notification. When the notification names an image URL, Glide loads the
 * image in the background. NotificationImageListener then calls back into showNotification when
 * the load succeeds or fails. Without a URL, the notification is shown at once. showNotification
 * creates the channel if needed, builds a tap intent that targets the click action or falls back
 * to the launcher activity, and posts under a time-based id. A refreshed token is saved to
 * preferences, and push registration work is queued.
 */
package group.deny.google

import android.app.ActivityOptions
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap

import app.work.WorkScheduler

import com.bumptech.glide.Glide
import com.evbetor.app.data.Preferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.lanmevia.i18n.app.R


class FCMService : FirebaseMessagingService() {

    /**
     * Resolved once, on first use, from the application context, then shared by the channel
     * lookup, channel creation and posting.
     */
    private val notificationManager: NotificationManager by lazy {
        (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
    }

    companion object {
        const val baseRequestCode = 0
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A message is shown only when it carries a notification block (the "gcm.n.e" flag).
        val data = message.notification
        if (data != null) {
            val uri: Uri? = data.imageUrl
            // submit() returns a target at once while the load runs asynchronously, so in the
            // image case the listener, not this method, posts the notification.
            val target = uri?.let {
                Glide.with(applicationContext)
                    .`as`(Drawable::class.java)
                    .load(it)
                    .listener(NotificationImageListener(this, data, message))
                    .submit()
            }

            // target is null only when there is no image URL, so each message is posted once:
            // either here or from the listener.
            if (target == null) {
                showNotification(data, null, message)
            }
        }
    }

    /**
     * Firebase calls this with a new registration token; the token is stored under "fcm_token"
     * before push registration work is queued.
     */
    override fun onNewToken(token: String) {
        Preferences.mPreferences
            .edit()
            .putString("fcm_token", token)
            .apply()
        WorkScheduler.enqueuePushRegister()
    }

    /**
     * Builds and posts one notification; drawable is the loaded image, or null for a text-only
     * notification. Called from onMessageReceived and from NotificationImageListener.
     */
    fun showNotification(
        data: RemoteMessage.Notification,
        drawable: Drawable?,
        message: RemoteMessage
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.notification_channel_id)
            val channelName = applicationContext.getString(R.string.notification_channel_name)
            // The channel is created only when absent; an existing channel keeps its settings,
            // since the app cannot change a channel's importance after creation.
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = channelName
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // Uses the same channel id as above; before O, NotificationCompat ignores the id.
        val builder = NotificationCompat.Builder(applicationContext, applicationContext.getString(R.string.notification_channel_id))
        // Takes effect only when a notification with the same id is posted again, which the
        // time-based id below makes rare.
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(R.mipmap.ic_launcher)

        val intent = Intent()
        // Copies the extras of the message's intent form into the tap intent, so the opened
        // activity receives the message payload.
        message.toIntent().extras?.let { intent.putExtras(it) }
        // When clickAction is missing or no activity resolves it, the tap opens the app's launcher
        // activity instead.
        data.clickAction?.let {
            // The click action is used only if some activity has an intent filter for that action
            // with the DEFAULT category.
            val intentFilter = Intent(it).addCategory(Intent.CATEGORY_DEFAULT)
            val packageManager = application.packageManager
            val activities = packageManager.queryIntentActivities(
                intentFilter,
                PackageManager.GET_RESOLVED_FILTER
            )
            if (activities.size > 0) {
                intent.setAction(it)
            } else {
                intent.setAction(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
        } ?: run {
            intent.setAction(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Limiting resolution to this package keeps the tap from opening another app's activity
        // that shares the action.
        intent.setPackage(applicationContext.packageName)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The launcher activity's filter has no DEFAULT category, so the fallback names it directly.
        if (intent.action == Intent.ACTION_MAIN) {
            // If the package has no launch intent, the component stays null and the intent
            // resolves by its action and categories alone.
            intent.component = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)?.component
        }

        // toInt() keeps the low 32 bits of the millisecond clock, so the code can be negative; for
        // example, 3,000,000,000 becomes -1,294,967,296. A fresh code per call keeps each
        // PendingIntent distinct rather than matching an earlier one with older extras.
        val requestCode = System.currentTimeMillis().toInt()
        // From S onward a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used; older
        // versions cancel any matching earlier PendingIntent instead.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }

        // On UPSIDE_DOWN_CAKE and later, the options allow the background activity start when the
        // PendingIntent is sent; older versions pass no options.
        val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic().apply {
                pendingIntentBackgroundActivityStartMode =
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            }.toBundle()
        } else {
            null
        }

        // The PushAutoTrackHelper hooks surround getActivity and receive exactly the arguments and
        // result it uses.
        PushAutoTrackHelper.hookIntentGetActivityBundle(applicationContext, requestCode, intent, flags, options)
        val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, flags, options)
        PushAutoTrackHelper.hookPendingIntentGetActivityBundle(pendingIntent, applicationContext, requestCode, intent, flags, options)
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(data.title)
        builder.setContentText(data.body)
        builder.setAutoCancel(true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        // intrinsicWidth and intrinsicHeight are -1 for drawables without a size, and toBitmap
        // needs positive sizes, so each value is raised to at least 1.
        if (drawable != null) {
            // Drawables other than BitmapDrawable are drawn onto a new bitmap.
            val bitmap = drawable.toBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1))
            builder.setLargeIcon(bitmap)
            // bigLargeIcon(null) hides the large icon in the expanded picture view, so it shows
            // only while collapsed.
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(data.title)
                    .bigPicture(bitmap)
                    .bigLargeIcon(null as Bitmap?)
            )
        }
        // Each call gets a new id, so a later message adds a notification rather than replacing an
        // earlier one, unless both fall in the same millisecond.
        val notificationId = System.currentTimeMillis().toInt()
        val notification = builder.build()
        notificationManager.notify(notificationId, notification)
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification)
    }
}
