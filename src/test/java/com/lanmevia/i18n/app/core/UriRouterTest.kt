/*
 * Checks that UriRouter turns app links into started activities, resolved the way the manifest
 * maps them. The open helper routes a link from a bare Robolectric Activity that is built lazily,
 * once per test. It then pops the next started intent from that activity's shadow and resolves it
 * through the package manager, so the assertions compare activity class names and intent data
 * rather than explicit components. Because each call pops one started intent, a test must call
 * open exactly once for each link it routes.
 */
package com.lanmevia.i18n.app.core

import android.app.Activity
import android.content.Intent
import app.navigation.UriRouter
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.booktopic.BookTopicActivity
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import com.lanmevia.i18n.app.ui.ranking.RankingActivity
import com.lanmevia.i18n.app.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** app.navigation.UriRouter: a link goes through the NAVIGATION intent to the screen the manifest names. */
@RunWith(RobolectricTestRunner::class)
class UriRouterTest : ServerTest() {

    /** The screen the link is opened from. */
    private val from: Activity by lazy { Robolectric.buildActivity(Activity::class.java).create().get() }

    /** Routes [link] and returns the started intent with the activity it resolves to. */
    private fun open(link: String): Pair<Intent, String?> {
        // routeString returns whether it routed the link, so a refused link fails here instead of
        // surfacing later as a null intent.
        assertTrue(UriRouter.routeString(from, link, "test"))
        val started = shadowOf(from).nextStartedActivity
        // Resolving with flags 0 gives the class the manifest's intent filters choose. A null name
        // means no activity matches the intent, and the class-name assertions then fail.
        return started to app().packageManager.resolveActivity(started, 0)?.activityInfo?.name
    }

    @Test
    fun linksOpenTheirScreens() {
        val (book, bookScreen) = open("hrxsapp://navigator/book/12")
        assertEquals(BookDetailActivity::class.java.name, bookScreen)
        assertEquals("/book/12", book.data?.path)

        val (search, searchScreen) = open("hrxsapp://navigator/search?keyword=dragon")
        assertEquals(SearchActivity::class.java.name, searchScreen)
        assertEquals("dragon", search.data?.getQueryParameter("keyword"))

        assertEquals(RankingActivity::class.java.name, open("hrxsapp://navigator/ranking/hot").second)

        // The url parameter is percent-encoded in the link; getQueryParameter decodes it, so %3A
        // and %2F come back as ':' and '/'.
        val (web, webScreen) = open("hrxsapp://navigator/h5?url=https%3A%2F%2Fexample.org%2Fa")
        assertEquals(ExternalWebActivity::class.java.name, webScreen)
        assertEquals("https://example.org/a", web.data?.getQueryParameter("url"))
    }

    @Test
    fun unknownPathGoesHome() {
        // No route matches this path, yet routeString still returns true because the router sends
        // the intent to the main screen with a /home path.
        val (home, screen) = open("hrxsapp://navigator/no/such/page")
        assertEquals(MainActivity::class.java.name, screen)
        assertEquals("/home", home.data?.path)
    }

    @Test
    fun loginOnlyPathWhenSignedOutStartsNothing() {
        // routeString is called directly because open would assert true. The false result together
        // with a null next intent shows that nothing was started.
        assertFalse(UriRouter.routeString(from, "hrxsapp://navigator/vip", "test"))
        assertNull(shadowOf(from).nextStartedActivity)
        // A numeric topic is open to all, although "/topic" alone needs login.
        assertEquals(BookTopicActivity::class.java.name, open("hrxsapp://navigator/topic/7").second)
    }
}
