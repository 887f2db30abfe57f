package com.lanmevia.i18n.app.book

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page after a book's last chapter: what to read next. */
@RunWith(RobolectricTestRunner::class)
class EndPageTest : ServerTest() {

    @Before
    fun start() = freshStart(app())

    @Test
    fun endPageRecommendsABookAndReadsIt() {
        val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 101)).setup().get()
        val name = a.findViewById<TextView>(R.id.end_page_book_name)
        assertTrue(waitFor { name.text.isNotEmpty() })
        val next = server.read { s -> s.books.values.first { it.name == name.text.toString() } }
        assertTrue(next.id != 101)
        a.findViewById<View>(R.id.end_page_add_shelf).performClick()
        val open = shadowOf(a).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, open.component?.className)
        assertEquals(next.id, open.getIntExtra("book_id", 0))
        assertTrue(waitFor { offMain { RepositoryProvider.provideChapterStore().getBookExtension(next.id).blockingFirst().isInLibrary } })
    }

    @Test
    fun endPageOfAnUnknownBookShowsTheErrorState() {
        val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 999)).setup().get()
        val status = a.findViewById<NewStatusLayout>(R.id.end_page_list_status)
        assertTrue(waitFor { status.state == NewStatusLayout.State.ERROR })
    }
}
