package com.lanmevia.i18n.app.store

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.navigation.UriRouter
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The first web view under [v]. */
internal fun web(v: View): WebView? = v as? WebView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

/** The in-app web page: an h5 link opens it on the page's address. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest : ServerTest() {

    @Test
    fun anH5LinkOpensTheWebPageOnItsAddress() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(UriRouter().routeString(from, "https://h5/feedback/my", ""))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ExternalWebActivity::class.java.name, app().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val page: Activity = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("https://web.example/v1/feedback/my", shadowOf(web(page.window.decorView)!!).lastLoadedUrl?.substringBefore('?'))
    }
}
