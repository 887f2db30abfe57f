/*
 * Drives the end-of-book screen against the stub server, which is read and edited through
 * server.read, and checks the screen's visible widgets, the intents it starts and the repository's
 * shelf state. Each test builds EndPageActivity with a book_id extra, then polls with waitFor
 * until the asynchronous load has filled the name view or switched the status layout, and only
 * then asserts. Two tests add a book to the server and remove it again in a finally block, so the
 * extra book is gone even when an assertion fails.
 */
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
import stubserver.Book

/** The page after a book's last chapter: what to read next. */
@RunWith(RobolectricTestRunner::class)
class EndPageTest : ServerTest() {

    @Before
    fun start() = freshStart(app())

    @Test
    fun endPageRecommendsABookAndReadsIt() {
        // Book 101 is known to the server, so the first page of recommendations loads.
        val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 101)).setup().get()
        val name = a.findViewById<TextView>(R.id.end_page_book_name)
        assertTrue(waitFor { name.text.isNotEmpty() })
        // The shown title is mapped back to a server book by name, which takes the first match if
        // two books share a name.
        val next = server.read { s -> s.books.values.first { it.name == name.text.toString() } }
        // The recommendation must be a different book from the one just finished.
        assertTrue(next.id != 101)
        a.findViewById<View>(R.id.end_page_add_shelf).performClick()
        // Robolectric records the started intent instead of launching the reader, so its target
        // and extras can be checked directly.
        val open = shadowOf(a).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, open.component?.className)
        assertEquals(next.id, open.getIntExtra("book_id", 0))
        // The click also shelves the book, which can land after the click returns, so the
        // repository's isInLibrary flag is polled through offMain.
        assertTrue(waitFor { offMain { RepositoryProvider.provideBookRepository().getBookExtension(next.id).blockingFirst().isInLibrary } })
    }

    @Test
    fun changeShowsTheNextRecommendedBook() {
        // A third book in the section, so the server recommends two after book 201.
        server.read { s -> s.books[202]!!.let { b -> s.books[299] = Book(299, "A Second Look", b.authorId, b.authorName, b.intro, b.sectionId, b.genre, mutableListOf(), 1, b.createTime, b.chapters) } }
        try {
            // Book 201 is in the same section as 202 and 299, so those two are what the server can
            // recommend after it.
            val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 201)).setup().get()
            val name = a.findViewById<TextView>(R.id.end_page_book_name)
            assertTrue(waitFor { name.text.isNotEmpty() })
            val change = a.findViewById<View>(R.id.end_page_change)
            // The change control must be visible because more than one recommendation exists.
            assertEquals(View.VISIBLE, change.visibility)
            val first = name.text.toString()
            change.performClick()
            assertTrue(waitFor { name.text.toString() != first })
            // Comparing as a set keeps the check independent of which of the two books the server
            // offers first.
            assertEquals(setOf("A Second Look", "The Quiet House on Wren Street"), setOf(first, name.text.toString()))
        } finally {
            server.read { it.books.remove(299) }
        }
    }

    @Test
    fun endPageOfAnUnknownBookShowsTheErrorState() {
        // Book 999 does not exist on the server, so the first page request fails.
        val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 999)).setup().get()
        val status = a.findViewById<NewStatusLayout>(R.id.end_page_list_status)
        assertTrue(waitFor { status.state == NewStatusLayout.State.ERROR })
    }

    @Test
    fun retryAfterAFailedFirstPageAsksForItAgain() {
        // Book 998 is unknown at launch, so the screen first lands in the error state; it is added
        // to the server only afterwards.
        val a = Robolectric.buildActivity(EndPageActivity::class.java, Intent().putExtra("book_id", 998)).setup().get()
        val status = a.findViewById<NewStatusLayout>(R.id.end_page_list_status)
        assertTrue(waitFor { status.state == NewStatusLayout.State.ERROR })
        // The server knows the book by the time the reader taps retry.
        server.read { s -> s.books[202]!!.let { b -> s.books[998] = Book(998, "A Second Look", b.authorId, b.authorName, b.intro, b.sectionId, b.genre, mutableListOf(), 1, b.createTime, b.chapters) } }
        try {
            // The retry button lives inside the status layout's error view, so it is found through
            // that layout.
            status.findViewById<View>(R.id.state_error_retry).performClick()
            val name = a.findViewById<TextView>(R.id.end_page_book_name)
            assertTrue(waitFor { name.text.isNotEmpty() })
            // Once the retried page fills the name, the status layout must have moved from ERROR
            // to CONTENT.
            assertEquals(NewStatusLayout.State.CONTENT, status.state)
        } finally {
            server.read { it.books.remove(998) }
        }
    }
}
