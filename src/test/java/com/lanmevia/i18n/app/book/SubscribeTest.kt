package com.lanmevia.i18n.app.book

import android.content.Intent
import android.view.View
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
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

/** The subscribe dialog the reader shows on a locked chapter: it buys the chapter, and its batch button goes to batch unlock from that chapter. */
@RunWith(RobolectricTestRunner::class)
class SubscribeTest : ServerTest() {

    @Before
    fun start() = freshStart(app())

    private fun lockedChapter(): Pair<ReaderActivity, SubscribeDialog> {
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101003)).setup().get()
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is SubscribeDialog })
        return reader to ShadowDialog.getLatestDialog() as SubscribeDialog
    }

    @Test
    fun batchButtonOpensBatchUnlockFromTheChapter() {
        signIn(server, coins = 50)
        val (reader, dialog) = lockedChapter()
        dialog.findViewById<View>(R.id.subscribe_batch_button).performClick()
        val next = shadowOf(reader).nextStartedActivity
        assertEquals(ChapterDownloadActivity::class.java.name, next.component?.className)
        assertEquals(101003, next.getIntExtra("begin_chapter_id", 0))
    }

    @Test
    fun unlockBuysTheChapterAndOpensIt() {
        val user = signIn(server, coins = 50)
        val (reader, dialog) = lockedChapter()
        // With the balance read, the dialog offers to buy (20 coins) rather than to top up.
        assertTrue(waitFor { dialog.realPriceView.visibility == View.VISIBLE })
        dialog.submitButton.performClick()
        assertTrue(waitFor(8000) { reader.mPageView.currentChapter?.content?.startsWith("At the bottom") == true })
        assertEquals(30, server.read { it.users[user.id]!!.coin })
    }

    @Test
    fun autoSubscribeTickedInTheDialogIsKeptAndBuysTheNextChapter() {
        val user = signIn(server, coins = 50)
        val (reader, dialog) = lockedChapter()
        assertTrue(waitFor { dialog.realPriceView.visibility == View.VISIBLE })
        tapThroughWindow(dialog.subscribeCheckBox)
        waitFor(100)
        tapThroughWindow(dialog.submitButton)
        // The purchase carries the tick, the reload reads it from the book's row, and the next
        // chapter is bought as it is loaded.
        assertTrue(waitFor(8000) { server.read { 101004 in it.users[user.id]!!.bought } })
        assertTrue(server.read { 101 in it.users[user.id]!!.autoSubscribe })
        assertTrue(reader.mControllerView.autoSubscribeSwitch.isChecked)
    }
}
