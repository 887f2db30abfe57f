/*
 * Robolectric tests that open the external web screen on a page address, take the JavaScript
 * interface registered as "AndroidProxy" from its WebView, and call it the way page script would.
 * Each test idles the main looper after setup and after each bridge call, so work the bridge posts
 * runs before the test checks the started intent or the toolbar background.
 */
package com.lanmevia.i18n.app.reader

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.jsbridge.WebBridge
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A web page of the app calling the native bridge it is given. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest : ServerTest() {

    /**
     * Searches depth-first and returns the first WebView found under the view, or null if there is
     * none; the callers' !! then fails the test.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun pageOpensAppLinkThroughBridge() {
        val intent = Intent(app(), ExternalWebActivity::class.java).putExtra("url", "https://act.h5host.example/event")
        val activity = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val bridge = shadowOf(webView(activity.window.decorView)!!).getJavascriptInterface("AndroidProxy") as WebBridge
        // The app link's path "/reader/101/101002" is expected to come back as the data path of
        // the started intent.
        bridge.openUri("hrxsapp://navigator/reader/101/101002")
        ShadowLooper.idleMainLooper()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", next.action)
        assertEquals("/reader/101/101002", next.data?.path)
        // Resolving the intent through the package manager checks that the manifest maps the
        // navigation action to ReaderActivity, not only that some intent was started.
        assertEquals(ReaderActivity::class.java.name, app().packageManager.resolveActivity(next, 0)!!.activityInfo.name)
    }

    @Test
    fun titleBarColorThatIsNoColorIsPassedOver() {
        val intent = Intent(app(), ExternalWebActivity::class.java).putExtra("url", "https://act.h5host.example/event")
        val activity = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val bridge = shadowOf(webView(activity.window.decorView)!!).getJavascriptInterface("AndroidProxy") as WebBridge
        // A value that is not a colour is sent first, so the next call checks that the bad value
        // neither throws nor stops later metas from being handled.
        bridge.dispatchMetas("{\"jssdk:titlebar:backgroudColor\":\"dark red\"}")
        ShadowLooper.idleMainLooper()
        bridge.dispatchMetas("{\"jssdk:titlebar:backgroudColor\":\"#112233\"}")
        ShadowLooper.idleMainLooper()
        // "#112233" carries no alpha, so the parsed colour is opaque: 0xFF112233, taken as an Int
        // for the comparison.
        assertEquals(0xFF112233.toInt(), (activity.findViewById<View>(R.id.toolbarimage).background as ColorDrawable).color)
    }
}
