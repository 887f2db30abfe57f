/*
 * Robolectric tests of the search screen that type keywords into its field and count the server's
 * search requests. Each search sets the text and then idles; results, no-results and history are
 * read from the visible views, and the request log is read through searches(). History is checked
 * by opening a second SearchActivity after the first has lost focus.
 */
package com.lanmevia.i18n.app.store

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.evbetor.app.widget.NewStatusLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Search: hot words and history on the hint page, then results, or the no-results page with recommendations. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : ServerTest() {

    /**
     * Thirty rounds of a 50 ms real sleep plus 50 ms of main-looper time, so network threads
     * finish and their posted results run.
     */
    private fun idle() = repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    /**
     * An EditText is a TextView, so it is skipped; the typed keyword then never counts as shown
     * text.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView && v !is EditText -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(): SearchActivity {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Focuses the field, sets the keyword and idles. No submit key is sent, so the search runs off
     * the text change.
     */
    private fun search(activity: SearchActivity, keyword: String) {
        activity.searchView.requestFocus()
        activity.searchView.setText(keyword)
        idle()
    }

    @Test
    fun hotWordsThenResultsAndTheKeywordGoesToHistory() {
        networkAfterScreenSetup()
        val activity = open()
        val hot = texts(activity.findViewById(R.id.search_hint_hot_container))
        // the server's hot words: the most searched words, then book names
        val words = server.read { s -> s.books.values.map { it.name } + s.searches.keys }
        assertTrue(hot.toString(), hot.isNotEmpty() && words.containsAll(hot))
        val book = server.read { s -> s.books.values.first() }
        // Searches only the last word of the name; for "The Lantern Keeper" that is "Keeper".
        search(activity, book.name.split(" ").last())
        // Checks the adapter's data first, so a failure tells a missing result apart from one not
        // laid out.
        val found = (activity.findViewById<RecyclerView>(R.id.search_result_list).adapter as BaseQuickAdapter<*, *>).data
        assertTrue(found.toString() + server.requestLog, found.any { book.name in it.toString() })
        assertTrue(book.name in texts(activity.findViewById(R.id.search_result_list))) // laid out below the search bar
        // Dropping focus lets the screen keep the keyword before the second screen opens and reads
        // the history.
        activity.searchView.clearFocus()
        idle()
        val again = open()
        assertTrue(book.name.split(" ").last() in texts(again.findViewById(R.id.search_history_container)))
    }

    /**
     * Number of search requests the server has logged so far.
     */
    private fun searches() = server.requestLog.count { "v1/search.multi" in it }

    @Test
    fun aTappedResultOpensItsBook() {
        networkAfterScreenSetup()
        val activity = open()
        // The first server book whose name contains "Kepler", the book the first result row must
        // open.
        val book = server.read { s -> s.books.values.first { "Kepler" in it.name } }
        search(activity, "Kepler")
        tapThroughWindow(activity.findViewById<RecyclerView>(R.id.search_result_list).getChildAt(0))
        idle()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component?.className)
        assertEquals(book.id.toString(), detail.getStringExtra("book_id"))
    }

    @Test
    @Config(qualifiers = "h1600dp") // the list's end in sight
    fun aSearchAsksOncePerPageAndANoMatchAfterItShowsTheNoResultsPage() {
        networkAfterScreenSetup()
        val activity = open()
        val before = searches()
        search(activity, "Lantern")
        idle()
        // One keyword must cost exactly one search request, not one more for the next page.
        assertEquals(server.requestLog.toString(), before + 1, searches())
        // The second keyword matches nothing: one more request, then the no-results state.
        search(activity, "zzqx")
        assertEquals(before + 2, searches())
        val status = activity.findViewById<NewStatusLayout>(R.id.search_result_status)
        assertEquals(NewStatusLayout.State.EMPTY_RECOMMEND, status.state)
        // The no-results state must show at least one recommended row.
        assertTrue(status.getStateView<RecyclerView>(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend)!!.childCount > 0)
    }

    @Test
    fun clearingTheHistoryHidesIt() {
        networkAfterScreenSetup()
        val first = open()
        search(first, "Lantern")
        first.searchView.clearFocus()
        idle()
        val again = open()
        // The history block, which is shown once a keyword has been kept.
        val history = again.findViewById<View>(R.id.search_hint_history)
        assertTrue(history.isShown)
        tapThroughWindow(again.findViewById(R.id.search_history_clear))
        idle()
        assertFalse(history.isShown)
    }

    @Test
    fun aResultsConditionOpensItsChoicesAndTheDimmedPageClosesThem() {
        networkAfterScreenSetup()
        val activity = open()
        search(activity, "Lantern")
        val before = searches()
        // Opening a condition asks the server again, as the assertion below shows.
        tapThroughWindow(activity.findViewById(R.id.search_sort))
        idle()
        val pop = activity.findViewById<View>(R.id.pop_search_list_group)
        assertTrue(pop.isShown)
        assertEquals(listOf("Popular", "Updated", "Newest"), texts(activity.findViewById(R.id.pop_search_list)))
        assertEquals(before + 1, searches()) // asked again without a sort
        // The tap lands in the middle of the dimmed group, below the choices, so it closes the
        // pop-up instead of picking a choice.
        tapThroughWindow(pop) // its middle lies below the choices
        assertFalse(pop.isShown)
    }

    @Test
    fun aKeywordWithoutBooksShowsTheNoResultsPageWithRecommendations() {
        networkAfterScreenSetup()
        val activity = open()
        search(activity, "zzzz")
        val status = activity.findViewById<NewStatusLayout>(R.id.search_result_status)
        assertEquals(NewStatusLayout.State.EMPTY_RECOMMEND, status.state)
        val shown = texts(status)
        assertTrue(shown.toString(), activity.getString(R.string.search_page_empty_hint) in shown)
        val recommend = status.getStateView<RecyclerView>(NewStatusLayout.State.EMPTY_RECOMMEND, R.id.state_empty_recommend)!!
        assertTrue(recommend.childCount > 0) // its rows laid out
    }

    @Test
    fun aNewKeywordOnTheResultsPageSearchesAgain() {
        networkAfterScreenSetup()
        val activity = open()
        search(activity, "zzzz")
        val book = server.read { s -> s.books.values.first() }
        // The results page is already up from the no-match search, so changing the field must run
        // the search again.
        search(activity, book.name.split(" ").last()) // the results page is up: the field's consumer reruns it
        val found = (activity.findViewById<RecyclerView>(R.id.search_result_list).adapter as BaseQuickAdapter<*, *>).data
        assertTrue(found.toString() + server.requestLog, found.any { book.name in it.toString() })
    }

    @Test
    fun aPickedStatusFiltersTheResults() {
        networkAfterScreenSetup()
        val activity = open()
        // "the" matches books of more than one status, so the filter has something to remove.
        search(activity, "the")
        val list = activity.findViewById<RecyclerView>(R.id.search_result_list)
        // Each result item is read as a search.BookItem for its name.
        val names = { (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as search.BookItem).name } }
        assertTrue(names().toString(), "The Lantern Keeper" in names()) // ongoing
        tapThroughWindow(activity.findViewById(R.id.search_status))
        idle()
        // Row 2 is the "Completed" choice.
        tapThroughWindow(activity.findViewById<RecyclerView>(R.id.pop_search_list).getChildAt(2)) // Completed
        idle()
        assertFalse(activity.findViewById<View>(R.id.pop_search_list_group).isShown)
        // After the filter only the completed book is left in the results.
        assertEquals(listOf("The Quiet House on Wren Street"), names())
    }
}
