/*
 * Robolectric tests that start MainActivity with the home action, then wait both real time and
 * looper time so the server's answers land before reading visible text, started intents, dialogs
 * and WorkManager jobs. Tests that change the server's data (themes, sections, pop-ups, app
 * version) undo the change in a finally block, so later tests see the data file's state. The
 * pop-up tests run through withPopUps, which seeds the server's pop-up table, starts the screen on
 * a tab and drives the pop-up worker by hand before the test body checks the dialog. Several tests
 * first drain nextStartedActivity, so the next intent they read is the one their own tap caused.
 */
package com.lanmevia.i18n.app.store

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bookstore.adapter.BookCardAdapter
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.book.waitFor
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import com.lanmevia.i18n.app.view.ExitDialog
import com.lanmevia.i18n.app.ui.NormalDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.lanmevia.i18n.app.account.tapThroughWindow
import org.robolectric.shadows.ShadowLooper
import stubserver.Section
import stubserver.ThemeDef
import android.graphics.drawable.BitmapDrawable
import java.util.concurrent.TimeUnit
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import app.work.WorkScheduler
import com.evbetor.app.data.work.actiondialog.ActionDialogWorker
import com.evbetor.app.view.manager.DialogType6
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import config.RemoteConfigHolder
import org.junit.Assert.assertNull
import stubserver.AppRelease
import java.util.concurrent.Executors

/**
 * The main screen: its tabs, the store tab filled from the server, the exit dialog on back, the
 * server's pop-ups on the pages they name, and the update prompt.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : ServerTest() {

    /**
     * Thirty rounds of a 50 ms real sleep plus 50 ms of main-looper time, about 1.5 s of each.
     * Background threads get wall time to finish network calls, and the looper then runs the
     * results they post.
     */
    private fun idle() = repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * Collects the text of visible TextViews depth-first. An invisible or gone view returns
     * nothing for its whole subtree, so text under a hidden parent never counts.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun start(): MainActivity {
        // The "open.page.HOME" action is the intent the screen is started with in every test here
        // except withPopUps, which adds a tab extra.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME")).setup().get()
        idle()
        return main
    }

    @Test
    fun storeTabShowsTheSectionsChannelsAndBooks() {
        val main = start()
        // "recommend" is the tag of the store tab's fragment.
        val store = main.supportFragmentManager.findFragmentByTag("recommend")!!
        val shown = texts(store.requireView())
        // Every channel name on the server must appear somewhere in the store's visible text.
        val channels = server.read { s -> s.sections.map { it.name } }
        assertTrue(shown.toString(), shown.containsAll(channels))
        // The channel pager keeps more than one page fragment, and only the resumed one is the
        // page on screen.
        val page = store.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>().first { it.isResumed }
        val books = server.read { s -> s.books.values.map { it.name } }
        // One visible book name is enough, since the page shows only part of the server's books.
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).any { it in books })
    }

    /**
     * Same lookup as in storeTabShowsTheSectionsChannelsAndBooks: the resumed channel page inside
     * the store tab.
     */
    private fun storePage(main: MainActivity): ExclusiveFragment =
        main.supportFragmentManager.findFragmentByTag("recommend")!!.childFragmentManager.fragments
            .filterIsInstance<ExclusiveFragment>().first { it.isResumed }

    /** The horizontal list of book cards under [v]. */
    private fun cardRow(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.adapter is BookCardAdapter }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cardRow(g.getChildAt(it)) } }

    /**
     * A 1600 dp tall screen lays out far enough down the page for the card row to exist.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun editorsPicksShowsItsBooksSideBySide() {
        val page = storePage(start())
        val section = page.requireArguments().getString("channel_id")!!.toInt()
        val row = cardRow(page.requireView())!!
        // Expected picks: the books of this page's section, sorted by the first store block's
        // order and cut to its limit. With a limit of 3, for example, only the first three sorted
        // names are expected, in that order.
        val picks = server.read { s -> s.sorted(s.booksOf(section), s.storeBlocks[0].order).take(s.storeBlocks[0].limit).map { it.name } }
        val cards = (0 until row.childCount).map { row.getChildAt(it) }
        // single() also checks that each card shows exactly one visible text, its book name.
        assertEquals(picks, cards.map { texts(it).single() })
        // Side by side means each card has a width and lies inside the row's left and right edges.
        assertTrue(cards.all { it.width > 0 && it.left >= 0 && it.right <= row.width })
    }

    @Test
    fun anEditorsPicksCardOpensItsOwnBook() {
        val main = start()
        val page = storePage(main)
        val section = page.requireArguments().getString("channel_id")!!.toInt()
        val row = cardRow(page.requireView())!!
        val last = server.read { s -> s.sorted(s.booksOf(section), s.storeBlocks[0].order).take(s.storeBlocks[0].limit).last().id }
        // Empties the queue of intents started so far, so the next nextStartedActivity read is the
        // one the tap starts.
        while (shadowOf(main).nextStartedActivity != null) Unit // what the start opened
        // Taps the cover of the last card laid out, which should match the last of the expected
        // picks computed just above.
        tapThroughWindow(row.getChildAt(row.childCount - 1).findViewById(R.id.store_item_book_cover))
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        assertEquals(last.toString(), detail.getStringExtra("book_id"))
    }

    @Test
    fun theRecentUpdateHeadingKeepsItsTitleOnceTheGridPagesIn() {
        val page = storePage(start())
        val list = page.binding!!.bookStoreRecommends
        // a finger swipes the store up until the grid's next page comes in
        repeat(6) {
            // repeat cannot break, so return@repeat skips the remaining rounds once the grid has
            // loaded a page.
            if (page.loadedCount > 0) return@repeat
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            val x = at[0] + list.width / 2f
            // Drags from 80% to 20% of the list's height, an upward swipe. For a list at window y
            // 0 with height 1000, that is from 800 to 200.
            val (from, to) = at[1] + list.height * 0.8f to at[1] + list.height * 0.2f
            val t = SystemClock.uptimeMillis()
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
            // Ten moves 16 ms apart. Move i sits at from + (to - from) * i / 10, so i = 5 is at
            // 500 in the example above.
            for (i in 1..10) list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0))
            // The finger lifts at t + 176, 16 ms after the last move, at the end point.
            list.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, to, 0))
            idle()
        }
        assertTrue(page.loadedCount > 0)
        // The header adapter must still carry its title after the next page has been added.
        assertEquals("Recent update", page.headerAdapter!!.name)
    }

    @Test
    fun aDeferredLinkStoredBeforeTheFirstOpenOpensItsPageAndKeepsTheChannel() {
        // commit() writes synchronously, so the link is stored before the activity starts and
        // reads it.
        app().getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE).edit()
            .putString("deeplink", "hrxsapp://navigator/book/101").commit()
        val main = start()
        // generateSequence stops at the first null, so this drains every intent the start opened.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertTrue(started.toString(), started.any { it.data?.path == "/book/101" })
        // The deferred link also sets the kept channel to "gads".
        assertEquals("gads", RepositoryProvider.coreStore.keyValueStore.getString("sensors_channel"))
    }

    @Test
    fun tabsSwitchBetweenShelfStoreAndAccount() {
        val nav = start().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.main_home_navigation)
        // The navigation view's context is the activity itself.
        val main = nav.context as MainActivity
        nav.selectedItemId = R.id.main_nav_bookshelf
        idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("bookshelf"))
        nav.selectedItemId = R.id.main_nav_user
        idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("user"))
    }

    @Test
    fun theSelectedBottomTabShowsAndStandsApartFromTheOthers() {
        val nav = start().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.main_home_navigation)
        // Each bottom item holds groups with more than one label TextView, and only the shown one
        // is the label in use.
        fun label(id: Int): TextView = nav.findViewById<ViewGroup>(id).let { item ->
            (0 until item.childCount).map { item.getChildAt(it) }.filterIsInstance<ViewGroup>()
                .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }.filterIsInstance<TextView>().first { it.isShown }
        }
        // The bar's own colour, taken from its MaterialShapeDrawable fill, so that neither label
        // colour can match it.
        val bar = (nav.background as com.google.android.material.shape.MaterialShapeDrawable).fillColor!!.defaultColor
        val checked = label(nav.selectedItemId).currentTextColor
        val unchecked = label(R.id.main_nav_bookshelf).currentTextColor
        // The selected tab must differ from the shelf tab, otherwise both labels would be the same
        // item.
        assertTrue(nav.selectedItemId != R.id.main_nav_bookshelf)
        assertTrue(listOf(checked, unchecked, bar).toString(), checked != unchecked && checked != bar && unchecked != bar)
    }

    @Test
    fun currentTabThemeDressesTheBottomBar() {
        // The theme runs from a minute ago to an hour ahead, in seconds since the epoch, so it is
        // current when the screen starts.
        server.read { s -> s.themes.add(ThemeDef(1, "Tabs", s.now() / 1000 - 60, s.now() / 1000 + 3600, server.url + "covers/theme-tabs.png")) }
        try {
            networkAfterScreenSetup()
            val main = start()
            // The theme's image (Glide) replaces the bar's own background.
            assertTrue(waitFor { main.mViewBinding.navigation.background is BitmapDrawable })
        } finally {
            // Clears the theme even when the wait fails, so later tests get the bar's plain
            // background.
            server.read { it.themes.clear() }
        }
    }

    @Test
    fun backShowsTheExitDialogWhoseButtonsOpenBenefitsStayOrExit() {
        val main = start()
        // Each call presses back, idles and casts the latest dialog; the cast fails if that dialog
        // is not the exit dialog.
        val exitDialog = { main.onBackPressed(); idle(); ShadowDialog.getLatestDialog() as ExitDialog }
        var dialog = exitDialog()
        while (shadowOf(main).nextStartedActivity != null) Unit // what the start opened
        // The hint area opens the benefits page through the "open.page.LOTTERY" action.
        tapThroughWindow(dialog.findViewById(R.id.exit_text_hint_group))
        assertEquals("open.page.LOTTERY", shadowOf(main).nextStartedActivity.action)
        dialog = exitDialog()
        // Cancel must close the dialog without finishing the activity.
        tapThroughWindow(dialog.findViewById(R.id.exit_cancel))
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
        // Back after a cancel must show the dialog again.
        dialog = exitDialog()
        assertTrue(dialog.isShowing)
        // Only the OK button finishes the screen.
        tapThroughWindow(dialog.findViewById(R.id.exit_ok))
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aChannelPageTheServerFailsShowsTheErrorStateAndRetryLoadsIt() {
        // a third channel, whose page the pager makes only when it is turned to
        val extra = Section(3, "Classics")
        // Adds the channel before the channel list is loaded, so the pager gets a third page.
        server.read { it.sections.add(extra) }
        MMKV.defaultMMKV().clearAll() // no channel list kept from an earlier test
        networkAfterScreenSetup() // the page's model asks in its constructor and its view listens after
        try {
            val store = start().supportFragmentManager.findFragmentByTag("recommend")!!
            val pager = store.requireView().findViewById<ViewPager2>(R.id.recommend_pager)
            // Waits until the pager holds more than two pages, which means the list that includes
            // the third channel has arrived.
            waitFor { (pager.adapter?.itemCount ?: 0) > 2 } // the channel list with the third channel
            // Removing the channel before its page is made makes the page's own request fail on
            // the server.
            server.read { it.sections.remove(extra) }
            // Index 2 is the third channel; no smooth scroll, so the page is made at once.
            pager.setCurrentItem(2, false)
            // the layout starts in CONTENT: wait for the page's answer, not for a fixed time
            val status = { store.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>()
                .firstOrNull { it.requireArguments().getString("channel_id") == "3" }
                ?.view?.findViewById<NewStatusLayout>(R.id.home_recommend_status) }
            waitFor { status()?.state == NewStatusLayout.State.ERROR }
            assertEquals(NewStatusLayout.State.ERROR, status()!!.state)
            // The channel is restored before the retry, so the reload succeeds.
            server.read { it.sections.add(extra) }
            status()!!.findViewById<View>(R.id.state_error_retry).performClick()
            waitFor { status()!!.state == NewStatusLayout.State.CONTENT }
            assertEquals(NewStatusLayout.State.CONTENT, status()!!.state)
        } finally {
            // Runs even when an assertion fails, so no later test sees the extra channel.
            server.read { it.sections.remove(extra) } // later tests see the data file's channels
        }
    }

    @Test
    fun noVersionDialogWhenTheServerHasNoUpdate() {
        networkAfterScreenSetup()
        val main = start()
        // Request log entries read as method, path and status, so this requires that the version
        // check was made and answered 200.
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.startsWith("GET v1/version.update_tips 200") })
        // With no update on the server, no NormalDialog fragment may be added.
        assertTrue(main.supportFragmentManager.fragments.none { it is NormalDialog })
    }

    /** A pop-up of [showType] as the server's data holds it: shown once, from a minute ago for an hour. */
    private fun popUp(showType: Int): Map<String, Any?> {
        // Seconds since the epoch, the unit of start_time and end_time.
        val now = System.currentTimeMillis() / 1000
        return mapOf(
            "id" to showType, "title" to "Pop-up $showType", "desc" to "Tonight only", "action" to "hrxsapp://navigator/book/101",
            "action_name" to "Read now", "start_time" to now - 60, "end_time" to now + 3600, "is_loop" to 1, "show_type" to showType,
            "books" to listOf(101, 202)
        )
    }

    /**
     * Opens the main screen on [tab] with [pops] (page to its pop-ups by moment; [runtime]: asked for
     * when the page opens) on the server, and runs the pop-up worker that the page enqueues, as the job
     * scheduler would (none fires under Robolectric).
     */
    private fun withPopUps(pops: Map<String, Map<String, Any?>>, tab: String, runtime: Boolean = false, block: (MainActivity) -> Unit) {
        // Resets the cached pop-up data held in a process-wide holder, before and after the body.
        RemoteConfigHolder.userActionDialogData = null // none kept from an earlier test's process
        // Each page key maps to its runtime flag and its moments, for example "store" to "enter"
        // to popUp(5).
        server.read { s -> pops.forEach { (page, actions) -> s.pops[page] = mapOf("runtime" to runtime, "actions" to actions) } }
        try {
            // WorkManager is one for the process: its work of earlier tests' screens stays out
            val wm = WorkScheduler.mWorkManager
            val works = { wm.getWorkInfosByTag(ActionDialogWorker::class.java.name).get() }
            // Ids of ActionDialogWorker work that existed before this screen was started.
            val earlier = works().map { it.id }.toSet()
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME").putExtra("tab", tab)).setup().get()
            val mine = { works().filter { it.id !in earlier } }
            // Waits until the new screen has enqueued its own pop-up work.
            waitFor { mine().isNotEmpty() }
            waitFor {
                // Starts each enqueued job on a new thread and waits for the start call to return,
                // then retries until every one of this screen's jobs has finished.
                mine().filter { it.state == WorkInfo.State.ENQUEUED }.forEach { info ->
                    Executors.newSingleThreadExecutor()
                        .submit { wm.processor.startWork(StartStopToken(WorkGenerationalId(info.id.toString(), info.generation))) }.get()
                }
                mine().all { it.state.isFinished }
            }
            // Lets the dialog the worker's result triggers get shown before the body runs.
            idle()
            block(main)
        } finally {
            server.read { it.pops.clear() }
            RemoteConfigHolder.userActionDialogData = null
        }
    }

    /**
     * The latest dialog, only while it is showing; otherwise null.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun aStorePopUpShowsOnTheStoreTabAndItsButtonOpensItsLink() = withPopUps(mapOf("store" to mapOf("enter" to popUp(5))), "recommend") { main ->
        val dialog = shownDialog()!!
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("Pop-up 5", "Tonight only")))
        // The action button must close the pop-up and open the pop-up's link.
        tapThroughWindow(dialog.findViewById(R.id.dialog_action_check))
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("hrxsapp://navigator/book/101", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun anAccountPopUpCardAskedForAtRunTimeShowsOnTheAccountTabAndItsButtonOpensItsLink() =
        withPopUps(mapOf("mine" to mapOf("enter" to popUp(2))), "user", runtime = true) { main ->
        assertTrue(server.requestLog.toString(), server.requestLog.any { it.startsWith("GET v1/action.pop_page") })
        val dialog = shownDialog()!!
        assertTrue(texts(dialog.window!!.decorView).contains("Pop-up 2"))
        tapThroughWindow(dialog.findViewById(R.id.dialog_action_check))
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("hrxsapp://navigator/book/101", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun anImagePopUpsCancelAreaAtItsRightEdgeIsInReachAndClosesIt() = withPopUps(mapOf("store" to mapOf("enter" to
        popUp(3) + mapOf("cancel_rect" to listOf(0.8, 0.0, 1.0, 0.2), "confirm_rect" to listOf(0.0, 0.5, 1.0, 1.0)))), "recommend") { main ->
        val dialog = shownDialog()!!
        // The tap lands at 0.9 across and 0.1 down the cover. That lies in cancel_rect's ranges
        // 0.8–1.0 and 0.0–0.2, and outside confirm_rect, whose second range starts at 0.5.
        tapThroughWindow(dialog.findViewById(R.id.user_action_cover), 0.9f, 0.1f)
        idle()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity) // the cancel area opens no link
    }

    @Test
    fun anExitPopUpListsItsBooksOnBackAndDecliningItLeaves() = withPopUps(mapOf("APP" to mapOf("exit" to popUp(4))), "recommend") { main ->
        assertNull(shownDialog()) // an exit pop-up waits for back
        // Back shows the exit pop-up instead of the exit dialog.
        main.onBackPressed()
        idle()
        val dialog = shownDialog()!!
        val list = dialog.findViewById<RecyclerView>(R.id.dialog_type4_list)
        assertTrue(texts(list).containsAll(server.read { s -> listOf(s.book(101).name, s.book(202).name) }))
        // The first row is book 101, the first id in the pop-up's books.
        tapThroughWindow(list.getChildAt(0))
        idle()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        assertEquals("101", detail.getStringExtra("book_id"))
        // Declining the exit pop-up finishes the screen.
        tapThroughWindow(dialog.findViewById(R.id.dialog_action_cancel))
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun aShelfPopUpAddsItsBookToTheShelfAndCloses() = withPopUps(mapOf("bookshelf" to mapOf("enter" to popUp(6))), "bookshelf") { main ->
        val popUp = main.supportFragmentManager.fragments.filterIsInstance<DialogType6>().single()
        val list = popUp.requireView().findViewById<RecyclerView>(R.id.rv_recommend_book_list)
        val add = list.getChildAt(0).findViewById<TextView>(R.id.btn_add_library)
        tapThroughWindow(add)
        // The button's text changes once the add has gone through, so the test waits for that
        // rather than for a fixed time.
        waitFor { add.text == main.getString(R.string.already_bookshelf) }
        assertFalse(add.isEnabled) // the shelf now holds it
        tapThroughWindow(popUp.requireView().findViewById(R.id.btn_close))
        idle()
        // Closing removes the fragment, not just hides it.
        assertTrue(main.supportFragmentManager.fragments.none { it is DialogType6 })
    }

    @Test
    fun aNewerVersionOnTheServerPromptsAnUpdate() {
        // The server offers a release that the screen treats as newer than the installed one.
        server.read { it.appVersion = AppRelease(2, "1.1.0") }
        try {
            networkAfterScreenSetup()
            val main = start()
            // The update prompt arrives after the version check, so the test polls for the
            // fragment.
            waitFor { main.supportFragmentManager.fragments.any { it is NormalDialog } }
            val prompt = main.supportFragmentManager.fragments.filterIsInstance<NormalDialog>().single()
            assertTrue(texts(prompt.requireView()).contains(main.getString(R.string.version_dia_title)))
            tapThroughWindow(prompt.requireView().findViewById(R.id.positive)) // starts the store's update flow
            idle()
            assertTrue(main.supportFragmentManager.fragments.none { it is NormalDialog })
        } finally {
            // Resets to no release for later tests.
            server.read { it.appVersion = null }
        }
    }
}
