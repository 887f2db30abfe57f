/*
 * Drives the store's list screens under Robolectric against the ServerTest server, then checks
 * that the books, ranks and genres the server holds appear on screen and that taps open the right
 * next screen. Each test either routes a navigator link through UriRouter from a blank activity
 * and starts whatever activity the router asked for, or builds a list activity straight from an
 * Intent. After starting a screen, idle() gives the network replies time to land. The helpers walk
 * the view tree for visible texts, adapter items, the first RecyclerView and the status layout,
 * and send down/up touch pairs. The reader's section lives in a shared key-value store, so the
 * @After hook resets it after every test.
 */
package com.lanmevia.i18n.app.store

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.UriRouter
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.evbetor.app.injection.RepositoryProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.model.GenreItem
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import com.lanmevia.i18n.app.ui.exclusive.ExclusiveFragment
import com.lanmevia.i18n.app.ui.genre.list.GenreListActivity
import com.lanmevia.i18n.app.ui.genre.list.GenreListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.Genre
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse

/** The store's list screens, each opened by the link the store page's entries carry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // room below the new books' header for their rows
class StoreListsTest : ServerTest() {

    @Before
    fun network() = networkAfterScreenSetup()

    /**
     * Waits about 1.5 s in all: 30 rounds, each sleeping 50 ms of real time so work on other
     * threads can post its results, then advancing the main looper by 50 ms so those posted tasks
     * run.
     */
    private fun idle() = repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * Collects the text of every visible TextView under v, depth first in child order. A view that
     * is not VISIBLE drops its whole subtree, so text inside a hidden or gone panel never counts.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first NewStatusLayout found depth first from v, or null when there is none. The
     * tests compare its state with EMPTY or ERROR, so a missing layout fails those equality
     * checks.
     */
    private fun status(v: View): NewStatusLayout? = v as? NewStatusLayout
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { status(g.getChildAt(it)) } }

    /**
     * Starts the activity an intent leads to and returns it after idle(). An explicit intent names
     * its class directly. An implicit one, such as the intents UriRouter builds from links, is
     * resolved through the package manager, and the !! fails the test when no activity matches.
     */
    private fun launch(intent: Intent): Activity {
        val target = intent.component?.className ?: app().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        // setup() has already run create, start and resume, so this wait is what lets the screen's
        // first loads arrive before a caller reads it.
        idle()
        return activity
    }

    /** Routes [link] as the store does and starts the screen it leads to. */
    private fun open(link: String): Activity {
        // The bare Activity only serves as the router's context; its shadow records the intent the
        // router starts.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A false result means the link was not handled, so an unknown link fails here instead of
        // later on a null intent.
        assertTrue(UriRouter().routeString(from, link, ""))
        // nextStartedActivity removes the intent from the shadow's queue, so each open() reads
        // only the intent its own routing started.
        return launch(shadowOf(from).nextStartedActivity)
    }

    /** The texts shown, and the items the screen's lists hold (rows the screen may not have laid out yet). */
    private fun shows(activity: Activity): List<String> = texts(activity.window.decorView) + items(activity.window.decorView)

    /**
     * Adds the toString() of each item in a BaseQuickAdapter, so a book counts as shown when its
     * item's string holds its name, even if its row was never laid out. The RecyclerView branch
     * comes before the ViewGroup one, so a list's children are not searched. A list with any other
     * adapter adds nothing, and visibility is not checked here.
     */
    private fun items(v: View): List<String> = when (v) {
        is RecyclerView -> (v.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { it.toString() }
        is ViewGroup -> (0 until v.childCount).flatMap { items(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * These names are matched as substrings of the shown texts, so a name that is part of a longer
     * text also counts as shown.
     */
    private fun bookNames() = server.read { s -> s.books.values.map { it.name } }

    /** The reader's own section, kept (as on a phone) across screens and, here, across tests. */
    private fun readerSection(section: Int) = RepositoryProvider.coreStore.keyValueStore.setSection(section)

    /**
     * The store behind readerSection outlives a single test, so without this reset a section set
     * by one test would carry into the next. Every test ends with it set to -1.
     */
    @After
    fun noReaderSection() = readerSection(-1)

    /**
     * Depth-first search for the first RecyclerView in child order. tap() and the section test
     * treat it as the screen's list.
     */
    private fun list(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** Taps row [index] of the screen's list as a finger would; the activity the tap starts. */
    private fun tap(activity: Activity, index: Int = 0): Intent {
        // A screen with no RecyclerView fails the test here.
        val list = list(activity.window.decorView)!!
        // index counts laid-out children, not adapter positions, so it matches item positions only
        // while the list has no header and is not scrolled. An index past the laid-out rows yields
        // null and fails on row.x.
        val row = list.getChildAt(index)
        // Both events share one down time, so together they form a single gesture.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The point lies 10 px in from the row's top-left corner. row.x and row.y are relative
            // to the list, and the events go to the list itself, not through the window.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.x + 10f, row.y + 10f, 0))
        }
        // Unlike touch(), no idle() runs here: the tap's intent is read at once.
        return shadowOf(activity).nextStartedActivity
    }

    /** A finger's tap at the middle of [view], sent through its window; the activity the tap starts. */
    private fun touch(activity: Activity, view: View): Intent? {
        // Fills in the view's top-left corner in window coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Only the vertical middle is checked. A view whose middle lies above or below the decor
        // view would get a touch off the window, which a finger could not make.
        assertTrue("${at.toList()} outside the window", at[1] + view.height / 2 in 0 until activity.window.decorView.height)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Sending the touch through the decor view lets the window decide which view lies at
            // that point, as a real tap does, instead of calling the target's click listener.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Lets the tap's clicks, requests and screen changes settle before the started intent is
        // read.
        idle()
        // The result can be null, because taps on filters and shelf buttons start no activity.
        return shadowOf(activity).nextStartedActivity
    }

    /** The screen shows exactly [names] of the server's books, and a tap on the first row opens that book. */
    private fun showsOnlyAndOpens(activity: Activity, names: List<String>) {
        val shown = shows(activity)
        // The two sides are compared as sets of server book names found on screen. Every expected
        // book must appear and no other server book may, whether as visible text or as an adapter
        // item. The failure message carries the shown texts and the request log.
        assertEquals(shown.toString() + server.requestLog, names.toSet(), bookNames().filter { b -> shown.any { b in it } }.toSet())
        // Taps child 0 of the first RecyclerView; its book only needs to be among names, not the
        // first of them.
        val detail = tap(activity)
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        // book_id is a string holding the numeric id. A missing or non-numeric extra, or an id no
        // longer on the server, fails the test.
        assertTrue(server.read { s -> s.books[detail.getStringExtra("book_id")!!.toInt()]!!.name } in names)
    }

    @Test
    fun rankingShowsTheRankedBooks() {
        val shown = shows(open("hrxsapp://navigator/ranking"))
        // Every rank name from the server must be shown, and at least one book.
        assertTrue(shown.toString() + server.requestLog, server.read { s -> s.ranks.map { it.name } }.all { r -> shown.any { r in it } })
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun newBooksShowTheNewestBooks() {
        // the link the store's navigation entry carries
        val link = Regex("hrxsapp://navigator/new_book[^\"]*").find(URL(server.url + "v1/index.navigation?section_id=1").readText())!!.value
        // The link is opened exactly as the navigation reply gives it, query included. The !! on
        // the preceding line fails when the reply holds no new_book link.
        val shown = shows(open(link))
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun aNewBooksLinkWithoutASectionShowsTheReadersSectionsNewestBooks() {
        // Section 1 is stored as the reader's own, because the link below carries none. The check
        // only asks that some server book be shown.
        readerSection(1)
        val shown = shows(open("hrxsapp://navigator/new_book"))
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun genresListTheGenresAndAGenreItsBooks() {
        val shown = shows(open("hrxsapp://navigator/genre"))
        // The first server genre whose name appears on the genre screen, in the server's genre
        // order.
        val genre = server.read { s -> s.genres.firstOrNull { g -> shown.any { g.name in it } } }
        assertTrue(shown.toString() + server.requestLog, genre != null)
        // class_id goes in as a string here, while TopicListActivity below takes its ID as an Int.
        val list = shows(launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "${genre!!.id}").putExtra("class_name", genre.name)))
        // Books are picked by comparing their genre with the one found, not by its id.
        val books = server.read { s -> s.books.values.filter { it.genre == genre }.map { it.name } }
        assertTrue(list.toString(), books.any { b -> list.any { b in it } })
    }

    @Test
    fun topicsListTheTopicsAndATopicItsBooks() {
        val shown = shows(open("hrxsapp://navigator/topic/1"))
        val genre = server.read { s -> s.genres.firstOrNull { g -> shown.any { g.name in it } } }
        assertTrue(shown.toString(), genre != null)
        // The genre's id is passed as the topic list's ID.
        val topic = launch(Intent(app(), TopicListActivity::class.java).putExtra("ID", genre!!.id))
        val books = server.read { s -> s.books.values.filter { it.genre == genre }.map { it.name } }
        // shows(topic) is read again for each book tried, so any rows that arrived since the
        // previous read are included.
        assertTrue(shows(topic).toString(), books.any { b -> shows(topic).any { b in it } })
    }

    @Test
    fun storeMoreListsTheBlocksBooks() {
        val shown = shows(open("hrxsapp://navigator/more/1"))
        assertTrue(shown.toString() + server.requestLog, bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun anUnknownStoreBlockShowsTheErrorState() {
        // Block 99 is not among the server's store blocks. The screen's status layout must exist
        // and be in ERROR; a missing layout gives null and fails.
        assertEquals(NewStatusLayout.State.ERROR, status(open("hrxsapp://navigator/more/99").window.decorView)?.state)
    }

    @Test
    fun aGenresStatusFilterAsksForBooksOfThatStatus() {
        // Science Fiction holds one book, a completed one: asked for ongoing books, the list is empty.
        val a = launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "4").putExtra("class_name", "Science Fiction"))
        // Before filtering, the genre's one completed book is listed.
        assertTrue(shows(a).any { "Signal from Kepler Station" in it })
        // Opens the status picker.
        touch(a, a.findViewById(R.id.genre_status))
        // pop_genre_list is found through the activity, so the picker lies in the activity's own
        // view tree. Its second laid-out child is the entry the next line expects to be "Ongoing".
        touch(a, a.findViewById<RecyclerView>(R.id.pop_genre_list).getChildAt(1))
        assertEquals("Ongoing", a.findViewById<TextView>(R.id.genre_status).text.toString())
        assertEquals(NewStatusLayout.State.EMPTY, status(a.window.decorView)?.state)
        assertEquals(0, (a.findViewById<RecyclerView>(R.id.genre_list_view).adapter as BaseQuickAdapter<*, *>).data.size) // the earlier rows are gone
    }

    @Test
    fun aGenresRowsLieInReachAndOpenTheirBooks() {
        // Fantasy's first laid-out row must sit inside the window, or touch() fails its bounds
        // check.
        val a = launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "1").putExtra("class_name", "Fantasy"))
        // touch() goes through the window, so this also fails if some other view covers the row.
        val detail = touch(a, a.findViewById<RecyclerView>(R.id.genre_list_view).getChildAt(0))!!
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        assertEquals("The Lantern Keeper", server.read { s -> s.books[detail.getStringExtra("book_id")!!.toInt()]!!.name })
    }

    @Test
    fun theDoneListsGenreFilterOpensAndAsksAgainWithTheGenrePicked() {
        // Opens the done list for section 2.
        val a = open("hrxsapp://navigator/done?section=2")
        touch(a, a.findViewById(R.id.genre_classify))
        // Opening the picker leaves the label at "All"; only a pick changes it.
        assertEquals("All", a.findViewById<TextView>(R.id.genre_classify).text.toString())
        // Counts the requests logged so far, so that only requests sent after the pick are checked
        // below.
        val asked = server.requestLog.size
        touch(a, a.findViewById<RecyclerView>(R.id.pop_genre_list).getChildAt(1))
        // The second picker entry is Fantasy, and the label takes its name.
        assertEquals("Fantasy", a.findViewById<TextView>(R.id.genre_classify).text.toString())
        // Picking a genre must send a fresh v1/search.multi request.
        assertTrue(server.requestLog.drop(asked).any { "v1/search.multi" in it })
        assertTrue(shows(a).any { "Signal from Kepler Station" in it })
    }

    @Test
    fun aGenreWithoutBooksShowsTheEmptyState() {
        val genre = Genre(9, "Poetry")
        // The genre exists on the server only for this launch. The screen's first load runs during
        // launch's idle(), before the next line removes it, so later tests see the usual genres.
        server.read { it.genres.add(genre) }
        val list = launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "9").putExtra("class_name", "Poetry"))
        server.read { it.genres.remove(genre) }
        // A genre with no books must leave the status layout in EMPTY.
        assertEquals(NewStatusLayout.State.EMPTY, status(list.window.decorView)?.state)
    }

    @Test
    fun aGenresListKeepsOneListWhenTheScreenTurns() {
        // The controller is kept, not the activity, because recreate() replaces the activity and
        // get() then returns the new one.
        val screen = Robolectric.buildActivity(GenreListActivity::class.java, Intent(app(), GenreListActivity::class.java).putExtra("class_id", "1").putExtra("class_name", "Fantasy")).setup()
        idle()
        screen.recreate()
        idle()
        // A screen that added a second GenreListFragment after recreation would count 2 here.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is GenreListFragment })
    }

    @Test
    fun eachStoreSectionsMoreOpensItsBlocksBooks() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent("open.page.HOME")).setup().get()
        idle()
        // isShown is false when the view or any ancestor is hidden, so only a visible "more" entry
        // is found.
        fun more(v: View): View? = v.takeIf { it.id == R.id.item_recommend_more && it.isShown }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { more(g.getChildAt(it)) } }
        val store = main.supportFragmentManager.findFragmentByTag("recommend")!!
        for (tab in 0..1) {
            // false skips the smooth scroll, so the page changes at once.
            store.requireView().findViewById<ViewPager2>(R.id.recommend_pager).setCurrentItem(tab, false)
            idle()
            // Among the pager's child ExclusiveFragments, only the page on screen is expected to
            // be resumed. first() fails when none is.
            val page = store.childFragmentManager.fragments.filterIsInstance<ExclusiveFragment>().first { it.isResumed }
            // channel_id is a string holding the page's section number.
            val section = page.requireArguments().getString("channel_id")!!.toInt()
            val link = touch(main, more(page.requireView())!!)!!
            // The block number is the link's /more/ id modulo 100. For example, a path ending in
            // /more/203 gives 3, whose block is storeBlocks[2].
            val n = Regex("/more/(\\d+)").find(link.data!!.path!!)!!.groupValues[1].toInt() % 100
            // Expected books: the section's books in the block's order, cut to the block's limit.
            // The list must show exactly these.
            val books = server.read { s -> s.storeBlocks[n - 1].let { b -> s.sorted(s.booksOf(section), b.order).take(b.limit) }.map { it.name } }
            // The tap's intent is started as is, and its list must show only these books and open
            // one of them.
            showsOnlyAndOpens(launch(link), books)
        }
    }

    @Test
    fun aTagListShowsTheBooksWithTheTag() {
        // The link's keyword is the URL-encoded form (%20) of this tag.
        val tagged = server.read { s -> s.books.values.filter { "slow burn" in it.tags }.map { it.name } }
        showsOnlyAndOpens(open("hrxsapp://navigator/tagbooks?keyword=slow%20burn&section=1"), tagged)
    }

    @Test
    fun aSectionsGenresOpenThatSectionsBooksOfAGenre() {
        // The reader's section (2) differs from the link's (1), so the books below only match when
        // the link's section is used.
        readerSection(2)
        val genres = open("hrxsapp://navigator/genre?section=1")
        val book = server.read { s -> s.books.values.first { it.sectionId == 1 } }
        // Finds the adapter position of the genre of the first section-1 book, then passes it to
        // tap() as a child index. An unmatched genre gives -1, and tap() then fails on a null row.
        val row = (list(genres.window.decorView)!!.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as GenreItem).id == book.genre!!.id }
        val books = server.read { s -> s.books.values.filter { it.sectionId == 1 && it.genre == book.genre }.map { it.name } }
        showsOnlyAndOpens(launch(tap(genres, row)), books)
    }

    @Test
    fun aGenreLinkListsTheBooksOfItsSection() {
        readerSection(1)
        // The reader's section is 1, but the expected books are those of the link's section 2 in
        // genre 1.
        val books = server.read { s -> s.books.values.filter { it.sectionId == 2 && it.genre?.id == 1 }.map { it.name } }
        showsOnlyAndOpens(open("hrxsapp://navigator/genre/detail?class_id=1&class_name=Fantasy&section=2"), books)
    }

    @Test
    fun theFreeListShowsTheSectionsFreeBooks() {
        // A book counts as free when none of its chapters is vip.
        val free = server.read { s -> s.books.values.filter { b -> b.sectionId == 1 && b.chapters.none { it.vip } }.map { it.name } }
        showsOnlyAndOpens(open("hrxsapp://navigator/free?section=1"), free)
    }

    @Test
    fun aFreeListWithoutBooksShowsTheEmptyState() {
        // A precondition on the server's data: section 2 has no free book, so EMPTY is the only
        // right state for the screen.
        assertTrue(server.read { s -> s.books.values.none { b -> b.sectionId == 2 && b.chapters.none { it.vip } } })
        assertEquals(NewStatusLayout.State.EMPTY, status(open("hrxsapp://navigator/free?section=2").window.decorView)?.state)
    }

    @Test
    fun aRankingLinkOpensItsTabWithTheSectionsBooks() {
        val ranking = open("hrxsapp://navigator/ranking/new?section=1")
        val pager = ranking.findViewById<ViewPager>(R.id.ranking_type_pager)
        // The pager's current page title must be the name of the rank whose key is "new", the key
        // in the link.
        assertEquals(server.read { s -> s.ranks.first { it.key == "new" }.name }, pager.adapter!!.getPageTitle(pager.currentItem))
        // The tab must list exactly the section-1 books.
        showsOnlyAndOpens(ranking, server.read { s -> s.books.values.filter { it.sectionId == 1 }.map { it.name } })
    }

    @Test
    fun aRankingLinkWhoseSectionIsNoNumberShowsTheRanks() {
        // section=all is not a number. The screen must still list every rank and some book, as the
        // plain ranking link does.
        val shown = shows(open("hrxsapp://navigator/ranking?section=all"))
        assertTrue(shown.toString() + server.requestLog, server.read { s -> s.ranks.map { it.name } }.all { r -> shown.any { r in it } })
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun aGenreLinkWhoseSectionIsNoNumberListsTheGenresBooks() {
        val shown = shows(open("hrxsapp://navigator/genre/detail?class_id=1&class_name=Fantasy&section=all"))
        // Fantasy's book must be listed even though the link's section is not a number.
        assertTrue(shown.toString(), shown.any { "The Lantern Keeper" in it })
    }

    @Test
    fun aTopicBookThatCannotBeLoadedClosesTheShelfDialogWithAMessage() {
        val genre = server.read { s -> s.books.values.first { it.genre != null }.genre!! }
        // Opens the topic list by the id of the first genre that has a book.
        val topic = launch(Intent(app(), TopicListActivity::class.java).putExtra("ID", genre.id))
        val list = list(topic.window.decorView)!!
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The first item's adapter id is taken as its book's id.
        val bookId = adapter.getItemId(0).toInt()
        // The book is gone from the server by the time the reader shelves it.
        val book = server.read { s -> s.books.remove(bookId)!! }
        // The finally block puts the book back even if the touch throws, so later tests still find
        // it.
        try {
            // Skips the header children, so the child at headerLayoutCount is the first item's
            // row. The tap goes to its shelf button.
            touch(topic, list.getChildAt(adapter.headerLayoutCount).findViewById(R.id.topic_item_shelf_group))
        } finally {
            server.read { s -> s.books[bookId] = book }
        }
        // A dialog must have been shown during the test (getLatestDialog() is null otherwise), and
        // after the failed load it must be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Some toast must have been shown; its text is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
    }
}
