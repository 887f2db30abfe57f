package com.lanmevia.i18n.app.book

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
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
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.lanmevia.i18n.app.ui.payment.PaymentActivity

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
        val a = openAllOf(202)
        // The page scrolls to each choice and to the download button below them.
        tapThroughWindow(a.findViewById(R.id.chapter_download_item_one))   // the next chapter only
        tapThroughWindow(a.findViewById(R.id.chapter_download_unlock))
        // Ended when its task leaves the service's tasks (they outlive the test, and a later one's tap skips their chapters).
        assertTrue(waitFor(10000) { NewDownloadService.downloadTasks.isEmpty() })
        assertEquals(setOf(202001), offMain { RepositoryProvider.provideChapterStore().getCachedChapterIds(202).blockingFirst() })
        assertTrue(a.isFinishing)
    }

    /** The download screen with "all the rest" chosen, once what a tap on download needs is in. */
    private fun openAllOf(bookId: Int): ChapterDownloadActivity {
        val a = Robolectric.buildActivity(ChapterDownloadActivity::class.java,
            Intent().putExtra("book_id", bookId).putExtra("book_name", "")).setup().get()
        val all = a.findViewById<View>(R.id.chapter_download_item_two)
        // Apart from the ranges come the book's chapter ids (the download range is cut from them)
        // and the account (its balance shows); without it the tap does nothing.
        val ids = ViewModelProvider(a.supportFragmentManager.fragments.single())[DownloadViewModel::class.java].chapterIdsSubject
        val balance = a.findViewById<TextView>(R.id.balance_value)
        assertTrue(waitFor { all.visibility == View.VISIBLE && a.shows(a.getString(R.string.all_rest_chapters)) && ids.hasValue() && balance.text.isNotEmpty() })
        tapThroughWindow(all)
        return a
    }

    @Test
    fun theDownloadNotificationOpensTheBook() {
        val a = openAllOf(202)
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
        val a = openAllOf(101)   // two free chapters, three at 20 coins
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.download_success_unlock) })
        assertEquals(setOf(101003, 101004, 101005), server.read { it.users[user.id]!!.bought.toSet() })
        assertEquals(40, server.read { it.users[user.id]!!.coin })
    }

    @Test
    fun unlockWithAutoDownloadStoresTheBoughtChapters() {
        signIn(server, coins = 100)
        val a = openAllOf(101)
        a.findViewById<CheckBox>(R.id.auto_load_switch).isChecked = true
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        val repo = RepositoryProvider.provideChapterStore()
        assertTrue(waitFor(10000) { offMain { repo.getCachedChapterIds(101).blockingFirst() } == (101001..101005).toSet() && NewDownloadService.downloadTasks.isEmpty() })
        assertTrue(a.isFinishing)
    }

    @Test
    fun unlockingWithTooFewCoinsOpensPayment() {
        signIn(server, coins = 10)
        val a = openAllOf(101)
        assertTrue(waitFor { a.shows(a.getString(R.string.get_coins_to_unlock)) })
        a.findViewById<View>(R.id.chapter_download_unlock).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }
}
