package com.lanmevia.i18n.app.store

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigation.UriRouter
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import com.lanmevia.i18n.app.ui.genre.list.GenreListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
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

/** The store's list screens, each opened by the link the store page's entries carry. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // room below the new books' header for their rows
class StoreListsTest : ServerTest() {

    @Before
    fun network() = networkAfterScreenSetup()

    private fun idle() = repeat(30) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun status(v: View): NewStatusLayout? = v as? NewStatusLayout
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { status(g.getChildAt(it)) } }

    private fun launch(intent: Intent): Activity {
        val target = intent.component?.className ?: app().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        idle()
        return activity
    }

    /** Routes [link] as the store does and starts the screen it leads to. */
    private fun open(link: String): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(UriRouter().routeString(from, link, ""))
        return launch(shadowOf(from).nextStartedActivity)
    }

    /** The texts shown, and the items the screen's lists hold (rows the screen may not have laid out yet). */
    private fun shows(activity: Activity): List<String> = texts(activity.window.decorView) + items(activity.window.decorView)

    private fun items(v: View): List<String> = when (v) {
        is RecyclerView -> (v.adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { it.toString() }
        is ViewGroup -> (0 until v.childCount).flatMap { items(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun bookNames() = server.read { s -> s.books.values.map { it.name } }

    @Test
    fun rankingShowsTheRankedBooks() {
        val shown = shows(open("hrxsapp://navigator/ranking"))
        assertTrue(shown.toString() + server.requestLog, server.read { s -> s.ranks.map { it.name } }.all { r -> shown.any { r in it } })
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun newBooksShowTheNewestBooks() {
        // the link the store's navigation entry carries
        val link = Regex("hrxsapp://navigator/new_book[^\"]*").find(URL(server.url + "v1/index.navigation?section_id=1").readText())!!.value
        val shown = shows(open(link))
        assertTrue(shown.toString(), bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun genresListTheGenresAndAGenreItsBooks() {
        val shown = shows(open("hrxsapp://navigator/genre"))
        val genre = server.read { s -> s.genres.firstOrNull { g -> shown.any { g.name in it } } }
        assertTrue(shown.toString() + server.requestLog, genre != null)
        val list = shows(launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "${genre!!.id}").putExtra("class_name", genre.name)))
        val books = server.read { s -> s.books.values.filter { it.genre == genre }.map { it.name } }
        assertTrue(list.toString(), books.any { b -> list.any { b in it } })
    }

    @Test
    fun topicsListTheTopicsAndATopicItsBooks() {
        val shown = shows(open("hrxsapp://navigator/topic/1"))
        val genre = server.read { s -> s.genres.firstOrNull { g -> shown.any { g.name in it } } }
        assertTrue(shown.toString(), genre != null)
        val topic = launch(Intent(app(), TopicListActivity::class.java).putExtra("ID", genre!!.id))
        val books = server.read { s -> s.books.values.filter { it.genre == genre }.map { it.name } }
        assertTrue(shows(topic).toString(), books.any { b -> shows(topic).any { b in it } })
    }

    @Test
    fun storeMoreListsTheBlocksBooks() {
        val shown = shows(open("hrxsapp://navigator/more/1"))
        assertTrue(shown.toString() + server.requestLog, bookNames().any { b -> shown.any { b in it } })
    }

    @Test
    fun anUnknownStoreBlockShowsTheErrorState() {
        assertEquals(NewStatusLayout.State.ERROR, status(open("hrxsapp://navigator/more/99").window.decorView)?.state)
    }

    @Test
    fun aGenreWithoutBooksShowsTheEmptyState() {
        val genre = Genre(9, "Poetry")
        server.read { it.genres.add(genre) }
        val list = launch(Intent(app(), GenreListActivity::class.java).putExtra("class_id", "9").putExtra("class_name", "Poetry"))
        server.read { it.genres.remove(genre) }
        assertEquals(NewStatusLayout.State.EMPTY, status(list.window.decorView)?.state)
    }
}
