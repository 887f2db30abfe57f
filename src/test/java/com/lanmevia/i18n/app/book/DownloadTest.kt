package com.lanmevia.i18n.app.book

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.service.NewDownloadService
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import com.lanmevia.i18n.app.ui.download.DownloadViewModel
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.lanmevia.i18n.app.ui.reader.dialog.SubscribeDialog
import group.deny.app.reader.ReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.lanmevia.i18n.app.ui.payment.PaymentActivity
import stubserver.Book
import stubserver.Chapter

/** Chapter downloads from the download screen, stored through NewDownloadService, and unlocking (batch subscribe) there. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest : ServerTest() {

    private lateinit var service: NewDownloadService

    @Before
    fun start() {
        freshStart(app())
        service = bindDownloadService(app())
    }

    @Test
    fun downloadStoresTheChosenChapters() {
        val a = openOption(202)
        // The two options read in order; the slot left without one stays hidden.
        val slots = (a.findViewById<View>(R.id.chapter_download_item_one).parent as ViewGroup).children.filter { it.findViewById<View>(R.id.download_title) != null }.toList()
        assertEquals(a.getString(R.string.all_rest_chapters), slots[1].findViewById<TextView>(R.id.download_title).text.toString())
        assertEquals(View.GONE, slots[2].visibility)
        // The page scrolls to each choice and to the download button below them.
        tapThroughWindow(a.findViewById(R.id.chapter_download_item_one))   // the next chapter only
        tapThroughWindow(a.findViewById(R.id.chapter_download_unlock))
        // Ended when its task leaves the service's tasks (they outlive the test, and a later one's tap skips their chapters).
        assertTrue(waitFor(10000) { NewDownloadService.downloadTasks.isEmpty() })
        assertEquals(setOf(202001), offMain { RepositoryProvider.provideBookRepository().getCachedChapterIds(202).blockingFirst() })
        assertTrue(a.isFinishing)
    }

    /**
     * The download screen with the option in [slot] chosen (by default the second, "all the rest" of a
     * book of five chapters), once what a tap on download needs is in.
     */
    private fun openOption(bookId: Int, slot: Int = R.id.chapter_download_item_two): ChapterDownloadActivity {
        val a = Robolectric.buildActivity(ChapterDownloadActivity::class.java,
            Intent().putExtra("book_id", bookId).putExtra("book_name", "")).setup().get()
        val option = a.findViewById<View>(slot)
        // Apart from the ranges come the book's chapter ids (the download range is cut from them)
        // and the account (its balance shows); without it the tap does nothing.
        val ids = ViewModelProvider(a.supportFragmentManager.fragments.single())[DownloadViewModel::class.java].chapterIdsSubject
        val balance = a.findViewById<TextView>(R.id.balance_value)
        assertTrue(waitFor { option.visibility == View.VISIBLE && a.shows(a.getString(R.string.all_rest_chapters)) && ids.hasValue() && balance.text.isNotEmpty() })
        tapThroughWindow(option)
        return a
    }

    /** A book of [n] chapters on the server, the first two free and the others at 20 coins. */
    private fun addBook(id: Int, n: Int): Int = server.read { s ->
        val b = s.books[101]!!
        s.books[id] = Book(id, "Book $id", b.authorId, b.authorName, b.intro, b.sectionId, b.genre, mutableListOf(), 1, b.createTime,
            (1..n).mapTo(ArrayList()) { Chapter(id * 1000 + it, id, it, "Chapter $it", "Text of chapter $it.", it > 2, if (it > 2) 20 else 0, b.createTime) })
        id
    }

    @Test
    fun anOptionChargesThePriceItShows() {
        val user = signIn(server, coins = 300)
        val coins = { server.read { it.users[user.id]!!.coin } }
        try {
            // "5 chapters" of seven (two of them free), and "all the rest" of twelve, offered third.
            for ((book, slot, title) in listOf(Triple(addBook(901, 7), R.id.chapter_download_item_two, app().getString(R.string.download_list_title, 5)),
                    Triple(addBook(902, 12), R.id.chapter_download_item_three, app().getString(R.string.all_rest_chapters)))) {
                val a = openOption(book, slot)
                assertEquals(title, a.findViewById<View>(slot).findViewById<TextView>(R.id.download_title).text.toString())
                val shown = a.findViewById<TextView>(R.id.download_unlock_coin).text.toString()
                val before = coins()
                tapThroughWindow(a.findViewById(R.id.chapter_download_unlock))
                assertTrue(waitFor { coins() != before })
                assertEquals(shown, a.getString(R.string.chapter_download_coins, before - coins()))
            }
        } finally {
            server.read { s -> s.books.keys.removeAll(listOf(901, 902)) }
        }
    }

    @Test
    fun theDownloadNotificationOpensTheBook() {
        val a = openOption(202)
        tapThroughWindow(a.findViewById(R.id.chapter_download_unlock))
        val notes = shadowOf(app().getSystemService(NotificationManager::class.java))
        val shown = { service.completedTaskMap.values.singleOrNull()?.let { notes.getNotification(it) } }
        assertTrue(waitFor(10000) { shown() != null })
        shown()!!.contentIntent.send()
        val link = shadowOf(app()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, app().packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, link).setup().get()
        assertTrue(waitFor(15000) { detail.shows("The Quiet House on Wren Street") })
    }

    @Test
    fun lockedChaptersAreUnlockedTogether() {
        val user = signIn(server, coins = 100)
        val a = openOption(101)   // two free chapters, three at 20 coins
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.download_success_unlock) })
        assertEquals(setOf(101003, 101004, 101005), server.read { it.users[user.id]!!.bought.toSet() })
        assertEquals(40, server.read { it.users[user.id]!!.coin })
    }

    @Test
    fun unlockWithAutoDownloadStoresTheBoughtChapters() {
        signIn(server, coins = 100)
        // Chapter 3 opened in the reader before it is bought, locked.
        Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101003)).setup()
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is SubscribeDialog })
        val a = openOption(101)
        a.findViewById<CheckBox>(R.id.auto_load_switch).isChecked = true
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        val repo = RepositoryProvider.provideBookRepository()
        assertTrue(waitFor(10000) { offMain { repo.getCachedChapterIds(101).blockingFirst() } == (101001..101005).toSet() && NewDownloadService.downloadTasks.isEmpty() })
        assertTrue(a.isFinishing)
        // Offline (no server at the address), the chapter reads from what was stored.
        System.setProperty("api.base_url", "http://127.0.0.1:9/")
        freshStart(app())
        assertTrue(offMain { RepositoryProvider.provideBookRepository().getChapter(101, 101003, false, false).blockingGet() }.content.startsWith("At the bottom"))
    }

    @Test
    fun unlockingWithTooFewCoinsOpensPayment() {
        signIn(server, coins = 10)
        val a = openOption(101)
        assertTrue(waitFor { a.shows(a.getString(R.string.get_coins_to_unlock)) })
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }
}
