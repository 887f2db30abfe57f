/*
 * Checks the in-app web page and the list pages' toolbars under Robolectric against the ServerTest
 * server. openFeedbackPage routes an h5 link through UriRouter, checks that it resolves to
 * ExternalWebActivity and starts that activity. Taps go through tapThroughWindow and waits through
 * waitFor, both from the sibling test packages. The LaidOutWebView shadow is switched on only for
 * the report test, whose snapshot needs a WebView with a real size. The top-level web() finder is
 * internal, so other tests in the module can use it.
 */
package com.lanmevia.i18n.app.store

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.navigation.UriRouter
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.book.bindDownloadService
import com.lanmevia.i18n.app.book.signIn
import com.lanmevia.i18n.app.book.waitFor
import com.lanmevia.i18n.app.ui.comment.ChapterCommentActivity
import com.lanmevia.i18n.app.ui.comment.CommentActivity
import com.lanmevia.i18n.app.ui.common.ExternalWebActivity
import com.lanmevia.i18n.app.ui.fuel.fuellog.FuelLogActivity
import com.lanmevia.i18n.app.ui.user.readlog.BookHistoryActivity
import com.lanmevia.i18n.app.ui.common.MenuDialog
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** The first web view under [v]. */
internal fun web(v: View): WebView? = v as? WebView
    ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

/**
 * A phone's system WebView sets the view's frame when it is laid out; Robolectric's stand-in
 * provider drops it, which leaves every WebView 0x0. This host part does what the system one does.
 */
@Implements(WebView::class)
class LaidOutWebView : ShadowWebView() {
    @RealObject private lateinit var view: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, view).setFrame(left, top, right, bottom)

    @ForType(View::class)
    interface ViewFrame {
        @Direct fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}

/** The in-app web page: an h5 link opens it on the page's address; its menu reports the page. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest : ServerTest() {

    private fun openFeedbackPage(): FragmentActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The router must accept the h5 link; a false result fails here.
        assertTrue(UriRouter().routeString(from, "https://h5/feedback/my", ""))
        val intent = shadowOf(from).nextStartedActivity
        // The started intent must resolve to the in-app web activity, not to an outside browser.
        assertEquals(ExternalWebActivity::class.java.name, app().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val page: FragmentActivity = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        // Runs the main-looper tasks already queued by setup, such as the page's first load.
        ShadowLooper.idleMainLooper()
        return page
    }

    /** The back icon of [page]'s toolbar. */
    private fun back(page: Activity) = page.findViewById<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map(t::getChildAt).first { it is ImageButton } }

    @Test
    fun theToolbarsBackIconClosesTheWebPageAndTheDownloadPage() {
        val page = openFeedbackPage()
        // Pressing the toolbar's navigation icon must finish the activity.
        tapThroughWindow(back(page))
        assertTrue(page.isFinishing)
        // The download service is bound before the download page starts.
        bindDownloadService(app())
        val download = Robolectric.buildActivity(ChapterDownloadActivity::class.java, Intent().putExtra("book_id", 202)).setup().get()
        tapThroughWindow(back(download))
        assertTrue(download.isFinishing)
    }

    /** The list pages, opened by their links or as the app opens them: the toolbar tops the page, the rankings' tabs switch. */
    @Test
    fun theListPagesShowTheirToolbarAtTheTopAndItsBackClosesThem() {
        signIn(server) // the bonus-coin log and the notifications ask for an account
        // Network setup runs here, after sign-in, and not in a @Before as in the store tests.
        networkAfterScreenSetup()
        // Each link is routed from a fresh blank activity, so nextStartedActivity always returns
        // that link's own intent.
        val links = listOf("log/premium", "notification", "ranking", "genre", "new_book?section=1").map { link ->
            val from = Robolectric.buildActivity(Activity::class.java).setup().get()
            assertTrue(link, UriRouter().routeString(from, "hrxsapp://navigator/$link", ""))
            shadowOf(from).nextStartedActivity
        }
        // These pages are opened with explicit intents carrying the extras they read.
        val opened = listOf(Intent(app(), BookHistoryActivity::class.java), Intent(app(), FuelLogActivity::class.java),
            Intent(app(), CommentActivity::class.java).putExtra("book_id", 101),
            Intent(app(), ChapterCommentActivity::class.java).putExtra("book_id", 101).putExtra("chapter_id", 101001).putExtra("chapter_name", "Chapter 1"))
        for (intent in links + opened) {
            // Resolving through the package manager covers both the routed implicit intents and
            // the explicit ones.
            val name = app().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
            waitFor(300)
            // The window y coordinate of a view's top edge.
            val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
            // The toolbar's top must equal the content area's top, i.e. the toolbar sits at the
            // very top of the page.
            assertEquals(name, top(page.findViewById(android.R.id.content)), top(page.findViewById(R.id.toolbar)))
            // Only the ranking page has this tab layout; on the others findViewById gives null and
            // the block is skipped.
            page.findViewById<TabLayout>(R.id.ranking_type_tab)?.let { tabs ->
                assertTrue(waitFor { tabs.tabCount > 1 })
                tapThroughWindow(tabs.getTabAt(1)!!.view)
                assertEquals(1, tabs.selectedTabPosition)
                // Selecting tab 1 must also move the pager to page 1.
                assertEquals(1, page.findViewById<ViewPager>(R.id.ranking_type_pager).currentItem)
            }
            tapThroughWindow(back(page))
            // The activity name in the message shows which page failed to close.
            assertTrue(name, page.isFinishing)
        }
    }

    @Test
    fun anH5LinkOpensTheWebPageOnItsAddress() {
        val page = openFeedbackPage()
        // The query is cut off, so only the scheme, host and path of the last URL the WebView
        // loaded are compared.
        assertEquals("https://web.example/v1/feedback/my", shadowOf(web(page.window.decorView)!!).lastLoadedUrl?.substringBefore('?'))
    }

    @Test
    @Config(shadows = [LaidOutWebView::class])
    fun theMoreMenuReportsThePageWithItsSnapshot() {
        val page = openFeedbackPage()
        val webView = web(page.window.decorView)!!
        // Opens the page's more menu.
        tapThroughWindow(page.findViewById(R.id.web_action_more))
        val frag = page.supportFragmentManager.findFragmentByTag("ExternalWebFragment")!!
        // single() fails unless exactly one MenuDialog is a child of the web fragment.
        val menu = frag.childFragmentManager.fragments.filterIsInstance<MenuDialog>().single()
        tapThroughWindow(menu.mBinding.report)
        // The report form is the menu's only child fragment.
        val form = menu.childFragmentManager.fragments.single().requireView()
        form.findViewById<EditText>(R.id.report_error_edit_input).setText("The images do not load")
        // Ticks the form's checkbox; the photo check below follows this tick.
        tapThroughWindow(form.findViewById(R.id.web_report_error_cb))
        tapThroughWindow(form.findViewById(R.id.submit))
        // Waits until the form and the menu have both left the fragment manager.
        assertTrue(waitFor { menu.childFragmentManager.fragments.isEmpty() })
        assertEquals("Thank you for your report", ShadowToast.getTextOfLatestToast())
        // Exactly one report with this path must have reached the server; its form values are
        // read.
        val sent = server.read { s -> s.reports.single { it["path"] == "v1/report.error_submit" }["values"] as Map<*, *> }
        assertEquals("The images do not load", sent["content"])
        // page_url must contain the address the WebView shows.
        assertTrue(sent["page_url"].toString().contains(webView.url!!))
        // The photo part must be a file named webview_snapshot.jpg, which is why this test lays
        // out the WebView through LaidOutWebView.
        assertTrue(sent["photo"].toString().startsWith("<file:webview_snapshot.jpg"))
    }
}
