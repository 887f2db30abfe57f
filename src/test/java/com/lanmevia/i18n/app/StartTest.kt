/*
 * Drives the app's start under Robolectric against the in-process server. Each test builds the
 * splash from a launcher intent and lets the main looper run past the splash's delay. It then
 * reads the next started activity from the shadow and builds that screen in turn. Preferences
 * written before launch pick the path: through section choice on a first run, or straight to main.
 * One test runs the queued splash-operation work by hand, then checks that the next start shows
 * what was kept and follows its link.
 */
package com.lanmevia.i18n.app

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import app.work.WorkScheduler
import com.lanmevia.i18n.app.account.idle
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.book.waitFor
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.provider.AppsFlyerProvider
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.section.SectionChoiceActivity
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The program's start: the launcher's splash, then section choice on a first run, else the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : ServerTest() {

    /**
     * Built as the launcher starts the app, with ACTION_MAIN and the launcher category; setup()
     * takes it through create, start and resume.
     */
    private fun launchSplash(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunShowsSplashThenSectionChoiceThenMain() {
        val splash = launchSplash()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_logo).visibility)
        // One second of main-looper time lets the splash's delayed start run; nothing is started
        // before it, so nextStartedActivity would be null.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SectionChoiceActivity::class.java.name, next.component?.className)

        val choice = Robolectric.buildActivity(SectionChoiceActivity::class.java, next).setup().get()
        // Picking a section is what moves a first run on; the next screen is asked for by action
        // rather than by class, so the assertion reads the action.
        choice.findViewById<View>(R.id.section_choice_girl).performClick()
        ShadowLooper.idleMainLooper()
        val home = shadowOf(choice).nextStartedActivity
        assertEquals("open.page.HOME", home.action)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        assertNotNull(main.findViewById(R.id.main_home_navigation))
    }

    @Test
    fun laterRunGoesFromSplashToMain() {
        // With this value stored under the intro checker's key the splash skips section choice;
        // commit() writes synchronously, so the value is there before the splash reads it.
        app().getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE).edit().putInt("startNeedIntro", 2).commit()
        val splash = launchSplash()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }

    @Test
    fun aSplashLeftWithBackBeforeItsDelayStartsNoScreen() {
        // Keeps the controller, not just the activity, so the test can drive the lifecycle down to
        // destroy.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        // Six seconds is well past the one second the other tests need for the splash to move on,
        // so a timer still pending after destroy would have fired by now.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun theServersSplashOperationShowsOnTheNextStartAndATapOpensItsLink() {
        app().getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE).edit().putInt("startNeedIntro", 2).commit()
        val now = System.currentTimeMillis() / 1000
        // The operation's window opened a minute ago and closes in an hour, so it is current; its
        // image is served by the same server.
        val operation = mapOf("id" to 7, "title" to "Autumn festival", "image" to server.url + "covers/autumn.png",
            "url" to "hrxsapp://navigator/book/102", "start_time" to now - 60, "end_time" to now + 3600)
        // The operations map belongs to the server shared by the sandbox's tests, hence the
        // clearing in finally.
        server.read { it.operations[17] = listOf(operation) }
        try {
            // The first start asks for the operation (SplashActWorker), which is kept once its image is loaded.
            launchSplash()
            val wm = WorkScheduler.mWorkManager
            // The first launch queues exactly one work under this unique name; single() fails if
            // there is none or more than one.
            val work = wm.getWorkInfosForUniqueWork("SplashActWorker").get().single()
            // The work is started through the processor on a thread of its own, and get() waits
            // only for that start call; the work's result is polled for below.
            Executors.newSingleThreadExecutor().submit { wm.processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))) }.get()
            val store = RepositoryProvider.coreStore.keyValueStore
            // The kept operation's key joins the stored language, a fixed tag and the user id.
            val kept = "${store.getStringOrEmpty("system:lang")}:act_splash:${RepositoryProvider.coreStore.userId}"
            assertTrue(waitFor { "autumn.png" in store.getStringOrEmpty(kept) })
            // The next start shows it.
            val splash = launchSplash()
            val image = splash.binding.activeImage
            // Waits until the image view is on screen with a loaded bitmap, so the tap lands on
            // the operation and not on a placeholder.
            idle { image.isShown && image.drawable is BitmapDrawable }
            tapThroughWindow(image)
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            // The splash hands the link to main as an extra instead of opening it itself.
            assertEquals("hrxsapp://navigator/book/102", next.getStringExtra("splash_act"))
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // generateSequence pops started activities until none is left, so the link may be
            // carried by any of main's starts.
            assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.any { it.dataString == "hrxsapp://navigator/book/102" })
        } finally {
            server.read { it.operations.clear() }
        }
    }

    /** Android creates the manifest's providers at process start: the attribution one sets up its SDK. */
    @Test
    fun attributionProviderStartsAsAndroidCreatesIt() {
        // Created under the authority the manifest gives it, as at process start; the assertion
        // reads the preference file the SDK writes on first launch.
        Robolectric.setupContentProvider(AppsFlyerProvider::class.java, "com.lanmevia.i18n.app.appsflyer")
        assertTrue(app().getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).contains("first_launch"))
    }
}
