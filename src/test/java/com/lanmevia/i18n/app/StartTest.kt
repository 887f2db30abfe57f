package com.lanmevia.i18n.app

import android.content.Context
import android.content.Intent
import android.view.View
import com.evbetor.app.provider.AppsFlyerProvider
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.section.SectionChoiceActivity
import com.lanmevia.i18n.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The program's start: the launcher's splash, then section choice on a first run, else the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest : ServerTest() {

    private fun launchSplash(): SplashActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstRunShowsSplashThenSectionChoiceThenMain() {
        val splash = launchSplash()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_logo).visibility)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SectionChoiceActivity::class.java.name, next.component?.className)

        val choice = Robolectric.buildActivity(SectionChoiceActivity::class.java, next).setup().get()
        choice.findViewById<View>(R.id.section_choice_girl).performClick()
        ShadowLooper.idleMainLooper()
        val home = shadowOf(choice).nextStartedActivity
        assertEquals("open.page.HOME", home.action)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        assertNotNull(main.findViewById(R.id.main_home_navigation))
    }

    @Test
    fun laterRunGoesFromSplashToMain() {
        app().getSharedPreferences("app.intro.checker", Context.MODE_PRIVATE).edit().putInt("startNeedIntro", 2).commit()
        val splash = launchSplash()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(main.supportFragmentManager.fragments.isNotEmpty())
    }

    /** Android creates the manifest's providers at process start: the attribution one sets up its SDK. */
    @Test
    fun attributionProviderStartsAsAndroidCreatesIt() {
        Robolectric.setupContentProvider(AppsFlyerProvider::class.java, "com.lanmevia.i18n.app.appsflyer")
        assertTrue(app().getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).contains("first_launch"))
    }
}
