/*
 * Feeds data messages straight into FCMService and inspects what the notification manager shadow
 * then holds. The first test follows one message from the notification title, through the tap
 * intent's action and deeplink extra, into MainActivity. MainActivity must then start a navigation
 * intent whose path is the link's path. The second test sends a message with no click action and
 * resolves its tap intent through the package manager, expecting SplashActivity. Both tests idle
 * the main looper after onMessageReceived, so posted work reaches the notification manager before
 * it is read.
 */
package com.lanmevia.i18n.app.reader

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.MainActivity
import group.deny.google.FCMService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import android.content.pm.PackageManager

/** A push message becomes a notification whose tap carries its link to the app. */
@RunWith(RobolectricTestRunner::class)
class PushTest : ServerTest() {

    @Test
    fun pushMessageShowsNotification() {
        // The service is built and created through Robolectric, then its onMessageReceived is
        // called directly with a hand-built message.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.title", "New chapter")
            .addData("gcm.n.body", "The Lantern Keeper has a new chapter")
            .addData("gcm.n.click_action", "open.page.HOME")
            .addData("deeplink", "hrxsapp://navigator/reader/101/101005")
            .build()
        service.onMessageReceived(message)
        ShadowLooper.idleMainLooper()
        val manager = app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails the test if the message posted no notification or more than one.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New chapter", notification.extras.getString("android.title"))
        // savedIntent is the intent wrapped in the notification's PendingIntent, that is, what a
        // tap would send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("open.page.HOME", tap.action)
        assertEquals("hrxsapp://navigator/reader/101/101005", tap.getStringExtra("deeplink"))
        // The tap opens the main screen, which follows the link.
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        ShadowLooper.idleMainLooper()
        // MainActivity may start other activities first; the sequence pulls started intents one at
        // a time until the navigation action turns up, and first throws if none does.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == "elritix.intent.action.NAVIGATION" }
        // Uri parsing puts navigator in the host, so the path compared starts at /reader.
        assertEquals("/reader/101/101005", opened.data?.path)
    }

    @Test
    fun pushWithoutClickActionOpensTheApp() {
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.title", "Daily bonus")
            .addData("gcm.n.body", "Your bonus is waiting")
            .build())
        ShadowLooper.idleMainLooper()
        val manager = app().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        // MATCH_DEFAULT_ONLY keeps to activities that accept the default category, as an implicit
        // launch of the tap would.
        val target = app().packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)
        assertEquals(SplashActivity::class.java.name, target?.activityInfo?.name)
    }
}
