/*
 * Opens ReaderActivity against the stub server, either with book and chapter extras or with a
 * navigation link. The tests then check page turns, chapter moves, locked-chapter buy dialogs,
 * themes, progress, bookmarks, paragraph comments and menu actions. idle spins the main looper in
 * 50 ms steps for a stretch of real time, letting work on other threads post back between steps;
 * open builds the activity and then idles. tap sends a down/up pair and then draws the root view
 * twelve times, so the turn animation advances frame by frame; touch sends its events through the
 * activity and reuses only tap's drawing. Some tests rely on state that outlives one reader within
 * a test, such as the chosen theme or the saved position.
 */
package com.lanmevia.i18n.app.reader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.book.signIn
import com.lanmevia.i18n.app.core.ran
import app.work.WorkScheduler
import com.evbetor.app.common.config.FlipAnimation
import com.lanmevia.i18n.app.ui.reader.dialog.ReaderProgressDialog
import renderer.TranslationRenderer
import android.widget.RadioButton
import group.deny.app.paragraph.ItemParagraphCommentMine
import group.deny.app.paragraph.ParagraphCommentDialogFragment
import com.lanmevia.i18n.app.ui.reader.dialog.SubscribeDialog
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import group.deny.app.reader.ReaderActivity
import com.lanmevia.i18n.app.ui.download.ChapterDownloadActivity
import org.junit.Assert.assertEquals
import stubserver.Comment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import org.junit.Assert.assertFalse

/** The reader: a book opened at a chapter, its pages and chapters turned, and its branches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderTest : ServerTest() {
    /**
     * Waits ms of wall-clock time, not looper time. Each pass advances the main looper 50 ms and
     * sleeps 50 ms, so the default 2500 gives at most about 25 passes.
     */
    private fun idle(ms: Long = 2500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) }
    }

    /**
     * Every open ends with the default idle, so callers read mPageView.currentChapter with loading
     * already given its time.
     */
    private fun open(intent: Intent): ReaderActivity =
        Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get().also { idle() }

    /**
     * The chapter id is passed as given; tests pass -1 to open the book where reading last
     * stopped.
     */
    private fun open(bookId: Int, chapterId: Int) = open(Intent(app(), ReaderActivity::class.java)
        .putExtra(ReaderActivity.EXTRA_BOOK_ID, bookId).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, chapterId))

    /**
     * A negative x skips the touch events and only drives the animation frames; touch relies on
     * this after sending its own events.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        if (x >= 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
        // The turn is animated over frames: draw them as the screen would.
        val root = view.rootView
        // The bitmap only gives draw a surface; the root must already be laid out, since
        // createBitmap throws on a zero width or height.
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.RGB_565))
        // Twelve 50 ms steps, each followed by a draw, give the animation 600 ms of looper time;
        // idle(1000) then waits for the work that follows the turn.
        repeat(12) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); root.draw(frame) }
        idle(1000)
    }

    /** A touch on the screen at a fraction of the page view's width: down, then up a moment later. */
    private fun touch(reader: ReaderActivity, fx: Float) {
        // The events go to the activity, so they use window coordinates: the page view's offset
        // plus fx of its width (0.9 lands at 90%) and half its height.
        val at = IntArray(2).also { reader.mPageView.getLocationInWindow(it) }
        val x = at[0] + reader.mPageView.width * fx
        val y = at[1] + reader.mPageView.height * 0.5f
        val t = SystemClock.uptimeMillis()
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The looper is advanced 60 ms between down and up, matching the 60 ms the up event's time
        // claims.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS)
        reader.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0))
        // x of -1 skips tap's touches, so only its frame drawing and settling idle run here.
        tap(reader.mPageView, -1f, -1f)
    }

    @Test
    fun touchOnTheRightOfThePageTurnsIt() {
        val reader = open(202, 202002)
        // The reading guide shows on the first book read; a tap puts it away.
        if (reader.mGuideLayout.visibility == View.VISIBLE) reader.mGuideLayout.performClick()
        touch(reader, 0.9f)
        // One turn from the opening page is expected to leave pageIndex at 1.
        assertEquals(1, reader.mPageView.currentChapter!!.pageIndex)
    }

    @Test
    fun linkOpensBookAtChapterAndPagesTurn() {
        // The link is resolved through the package manager before opening, so the manifest routing
        // is checked as well as the reader's handling of the Uri.
        val link = Intent("elritix.intent.action.NAVIGATION", Uri.parse("hrxsapp://navigator/reader/101/101001"))
            .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app().packageName)
        // !! fails the test if no activity takes the link.
        val target = app().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(ReaderActivity::class.java.name, target)
        val reader = open(link)
        val chapter = reader.mPageView.currentChapter!!
        assertEquals(101001, chapter.chapterId)
        assertTrue(chapter.content.startsWith("Toma was eleven"))
        assertEquals("The Lantern Keeper", reader.findViewById<TextView>(R.id.reader_title).text.toString())
        // The page is read before tapping, so the check holds whatever page the chapter opened at.
        val page = chapter.pageIndex
        tap(reader.mPageView, reader.mPageView.width * 0.9f, reader.mPageView.height * 0.5f)
        assertEquals(page + 1, reader.mPageView.currentChapter!!.pageIndex)
    }

    @Test
    fun backgroundThemeAppliesAndIsKept() {
        // The controller is kept so this reader can be paused before the second one opens.
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101001)).setup()
        idle()
        val reader = controller.get()
        // theme_5 is expected to select a night theme.
        reader.findViewById<View>(R.id.format_menu_theme_5).performClick()
        idle(500)
        assertTrue(reader.optionConfig.theme.isNightMode)
        // Pausing comes before the next open, which must read the chosen theme back.
        controller.pause()
        // the next book opened reads with the theme chosen
        assertTrue(open(102, 102001).optionConfig.theme.isNightMode)
    }

    @Test
    fun nextAndPreviousChapter() {
        val reader = open(202, 202002)
        reader.findViewById<View>(R.id.reader_controller_next).performClick()
        idle()
        assertEquals(202003, reader.mPageView.currentChapter!!.chapterId)
        reader.findViewById<View>(R.id.reader_controller_previous).performClick()
        idle()
        assertEquals(202002, reader.mPageView.currentChapter!!.chapterId)
    }

    @Test
    fun lockedChapterShowsSubscribeDialog() {
        val reader = open(101, 101003)
        // Opening straight at the locked chapter is enough to raise the dialog, with no tap.
        val dialog = ShadowDialog.getLatestDialog() as SubscribeDialog
        assertTrue(dialog.isShowing)
        assertEquals(reader.mPageView.currentChapter!!.title, dialog.titleView.text.toString())
    }

    @Test
    fun turningOntoALockedChapterShowsItsSubscribeDialog() {
        signIn(server, coins = 50)
        val reader = open(101, 101002)
        // At most three turns, each taken only while 101002 is on screen, so no tap runs once the
        // reader has moved on to the locked chapter.
        repeat(3) {
            if (reader.mPageView.currentChapter!!.chapterId == 101002) {
                tap(reader.mPageView, reader.mPageView.width * 0.9f, reader.mPageView.height * 0.5f)
            }
        }
        // The expected title is read from the stub server's book, not written into the test.
        val title = server.read { it.books[101]!!.chapter(101003)!!.title }
        assertEquals(title, (ShadowDialog.getLatestDialog() as SubscribeDialog).titleView.text.toString())
        // Dismissed first, so the isShowing check below can only pass for a dialog that the Buy
        // button opened.
        ShadowDialog.getLatestDialog().dismiss()
        // The reader's Buy button asks again for the chapter on screen.
        reader.findViewById<View>(R.id.reader_buy).performClick()
        idle(1000)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(title, (ShadowDialog.getLatestDialog() as SubscribeDialog).titleView.text.toString())
    }

    @Test
    fun chapterBoughtStaysOnScreen() {
        // The returned user is needed for the reading record below.
        val user = signIn(server, coins = 50)
        // Records 101002 as last read, so opening with chapter -1 lands there.
        server.read { it.reading += Triple(user.id, 101002, it.now()) }
        // Opened from the book, at the chapter last read; the next one is locked.
        val reader = open(101, -1)
        repeat(3) {
            if (reader.mPageView.currentChapter!!.chapterId == 101002) {
                tap(reader.mPageView, reader.mPageView.width * 0.9f, reader.mPageView.height * 0.5f)
            }
        }
        // Cleared so that only requests made after the purchase are checked.
        server.requestLog.clear()
        tapThroughWindow((ShadowDialog.getLatestDialog() as SubscribeDialog).submitButton)
        idle(3000)
        // The reload after the purchase asks for the chapter on screen, not for the last one read.
        assertTrue(server.requestLog.none { "chapter2/101/0 " in it })
        assertEquals(101003, reader.mPageView.currentChapter!!.chapterId)
        assertTrue(reader.mPageView.currentChapter!!.content.startsWith("At the bottom"))
    }

    @Test
    fun oneBuyDialogForALockedChapterAndNoneOnceBought() {
        signIn(server, coins = 50)
        val reader = open(101, 101002)
        // The guide is tapped away through the window so it cannot catch the centre touch below;
        // idle(100) lets it close.
        if (reader.mGuideLayout.visibility == View.VISIBLE) { tapThroughWindow(reader.mGuideLayout); idle(100) }
        // The centre touch brings up the controller whose next button is tapped below.
        touch(reader, 0.5f)
        tapThroughWindow(reader.findViewById(R.id.reader_controller_next))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as SubscribeDialog
        tapThroughWindow(dialog.submitButton)
        idle()
        assertTrue(reader.mPageView.currentChapter!!.content.startsWith("At the bottom"))
        // getShownDialogs keeps every dialog shown during the test, so a list holding only this
        // one proves that loading the bought chapter raised no second buy dialog.
        assertEquals(listOf(dialog), ShadowDialog.getShownDialogs().filterIsInstance<SubscribeDialog>())
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun topBarControlsActWhenTapped() {
        signIn(server, coins = 50)
        val reader = open(101, 101003)
        // The dialog raised by opening at a locked chapter is kept so it can be told apart from
        // the one Buy opens.
        val asked = ShadowDialog.getLatestDialog().also { it.dismiss() }
        if (reader.mGuideLayout.visibility == View.VISIBLE) { tapThroughWindow(reader.mGuideLayout); idle(100) }
        touch(reader, 0.5f)
        // The menu's bottom bar lies at the bottom of the window, clear of the top bar.
        assertEquals(reader.mControllerView.height, reader.findViewById<View>(R.id.reader_controller_bottom_bar).bottom)
        tapThroughWindow(reader.findViewById(R.id.reader_buy))
        idle(1000)
        val buy = ShadowDialog.getLatestDialog() as SubscribeDialog
        // !== compares identity: Buy must show a new dialog instance, not the earlier one again.
        assertTrue(buy !== asked && buy.isShowing)
        buy.dismiss()
        tapThroughWindow(reader.findViewById(R.id.reader_more))
        assertTrue(reader.mPopupView.isShowing)
        reader.mPopupView.dismiss()
        // Back asks once whether to put the book on the shelf, then leaves.
        tapThroughWindow(reader.findViewById(R.id.reader_back))
        tapThroughWindow((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE))
        assertTrue(reader.isFinishing)
    }

    @Test
    fun chapterReadReachesTheServerWithTheHistoryPush() {
        val user = signIn(server)
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 102).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 102002)).setup()
        idle()
        // The reader is paused, stopped and destroyed, then idled, before the push is queued.
        controller.pause().stop().destroy()
        idle(1000)
        // The push the main screen queues at the next start.
        WorkScheduler.enqueueBookHistoryPush()
        ran("BookHistoryPushWorker")
        assertEquals(102002, server.read { it.historyOf(user.id)[102]?.chapterId })
    }

    @Test
    fun storedPageFlipModeTurnsThePages() {
        // The mode is stored before the reader opens, so the reader must read it back at startup
        // rather than have it chosen in the menu.
        FlipAnimation.save(FlipAnimation.TRANSLATION)
        val reader = open(202, 202002)
        assertTrue(reader.mPageView.pageRenderer is TranslationRenderer)
        // The format menu's radio button must also reflect the stored mode.
        assertTrue(reader.findViewById<RadioButton>(R.id.format_menu_animation_translation).isChecked)
    }

    @Test
    fun cloudProgressIsOfferedAndOpened() {
        val user = signIn(server)
        // A server record at 102003, while the reader opens at 102001, gives the two positions
        // that the prompt offers to reconcile.
        server.read { it.historyOf(user.id)[102] = stubserver.ReadLog(102, 102003, "Chapter 3: Questions", 0, it.now()) }
        val reader = open(102, 102001)
        // The cast fails the test if the tag is missing or held by another fragment.
        val prompt = reader.supportFragmentManager.findFragmentByTag("ReaderProgressFragment") as ReaderProgressDialog
        assertTrue(prompt.hintView.text.contains("Chapter 3: Questions"))
        tapThroughWindow(prompt.positiveButton)
        idle()
        assertEquals(102003, reader.mPageView.currentChapter!!.chapterId)
    }

    @Test
    fun lastChapterOpensEndPage() {
        val reader = open(202, 202005)
        // 202005 is taken as the book's last chapter, so next leaves the reader for the end page.
        reader.findViewById<View>(R.id.reader_controller_next).performClick()
        idle(500)
        val next = shadowOf(reader).nextStartedActivity
        assertEquals(EndPageActivity::class.java.name, next.component?.className)
        // The end page gets the book id under book_id; 0 is the fallback if the extra is missing.
        assertEquals(202, next.getIntExtra("book_id", 0))
    }

    @Test
    fun chapterThatFailsToLoadAsksToRetryOrLeave() {
        // 202099 is a chapter the stub server lacks, so the load fails with its message.
        val reader = open(202, 202099)
        assertEquals(null, reader.mPageView.currentChapter)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("no such chapter", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle(200)
        assertTrue(reader.isFinishing)
    }

    @Test
    fun bookmarkIsListed() {
        val reader = open(202, 202002)
        // The bookmark item is reached in the popup's content view without showing the popup.
        reader.mPopupView.contentView.findViewById<View>(R.id.reader_menu_bookmark).performClick()
        idle()
        assertEquals(listOf(202002), reader.bookmarkAdapter.data.map { it.chapterId })
        // The page now knows it is marked, so marking it again adds nothing.
        assertEquals(listOf(reader.mPageView.currentChapter!!.position.toInt()), reader.mPageView.currentChapter!!.bookmarkPositions)
        reader.mPopupView.contentView.findViewById<View>(R.id.reader_menu_bookmark).performClick()
        idle()
        assertEquals(1, reader.bookmarkAdapter.data.size)
    }

    @Test
    fun progressIsSavedAndReopenedFromTheShelf() {
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101002)).setup()
        idle()
        val first = controller.get()
        // One turn to the right, so the saved position lies past the first page.
        tap(first.mPageView, first.mPageView.width * 0.9f, first.mPageView.height * 0.5f)
        val page = first.mPageView.currentChapter!!.pageIndex
        assertTrue(page > 0)
        // The first reader is destroyed before the second opens, so the reopened position cannot
        // come from a live activity.
        controller.pause().stop().destroy()
        idle(1000)
        // Chapter -1 asks for the book where it was left; both the chapter and the page must
        // match.
        val again = open(101, -1)
        assertEquals(101002, again.mPageView.currentChapter!!.chapterId)
        assertEquals(page, again.mPageView.currentChapter!!.pageIndex)
    }

    @Test
    fun savedParagraphCommentIsCounted() {
        signIn(server)
        val reader = open(101, 101002)
        // Opens the sheet for paragraph 2 directly, without tapping a mark.
        ReaderActivity.openParagraphComment(reader, 2, true)
        idle(1000)
        val sheet = reader.supportFragmentManager.findFragmentByTag("ParagraphCommentDialogFragment") as ParagraphCommentDialogFragment
        // The text is set straight on the field rather than typed.
        sheet.dialog!!.findViewById<TextView>(R.id.comment_edit_input).text = "A fine line here"
        sheet.dialog!!.findViewById<View>(R.id.comment_edit_submit).performClick()
        idle()
        // The server's count is the expected value, so any comments the stub data already holds on
        // that paragraph are included.
        val saved = server.read { s -> s.comments.count { it.chapterId == 101002 && it.paragraph == 2 } }
        assertTrue(saved > 0)
        // commentCounts is keyed by paragraph index, and must show the same count after the save.
        assertEquals(saved, reader.mPageView.currentChapter!!.commentCounts[2])
        // and the sheet lists it
        assertTrue(sheet.adapter.data.any { (it as? ItemParagraphCommentMine)?.remoteComment?.commentContent == "A fine line here" })
    }

    @Test
    fun paragraphCommentsShownAndOpened() {
        // One comment for chapter 102002 is seeded before opening; the page is expected to count
        // it under paragraph 1 and hold its mark as commentRects[0].
        server.read { it.comments += Comment(it.nextId(), 102, 102002, 0, 0, "So true", 2, it.now(), 0, 0, 1) }
        val reader = open(102, 102002)
        val chapter = reader.mPageView.currentChapter!!
        assertEquals(1, chapter.commentCounts[1])
        val root = reader.window.decorView
        // Drawing once, before the rects are read, lays out the comment marks.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.RGB_565)))
        val mark = chapter.commentRects[0]!!
        val layout = reader.mLayout
        // The mark's rect is offset into page coordinates: x adds the left padding, and y adds
        // twice the top padding, the title height and the spacing.
        tap(reader.mPageView, mark.exactCenterX() + layout.padding.left(),
            mark.exactCenterY() + 2 * layout.padding.top() + layout.title.height() + layout.padding.spacing())
        val sheet = reader.supportFragmentManager.findFragmentByTag("ParagraphCommentDialogFragment")!!
        // The sheet carries the paragraph it was opened for under index_of_paragraph.
        assertEquals(1, sheet.requireArguments().getInt("index_of_paragraph"))
    }

    @Test
    fun brightnessButtonLeavesTheNightThemeTheReaderOpenedWith() {
        val first = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101001)).setup()
        idle()
        first.get().findViewById<View>(R.id.format_menu_theme_5).performClick()
        idle(500)
        // Paused so the second reader, opened next, starts in the night theme.
        first.pause()
        val reader = open(102, 102001)
        assertTrue(reader.optionConfig.theme.isNightMode)
        // The brightness button must take this reader out of night mode even though it opened in
        // it.
        reader.findViewById<View>(R.id.reader_controller_brightness).performClick()
        idle(500)
        assertFalse(reader.optionConfig.theme.isNightMode)
    }

    @Test
    fun textStandsOutFromTheDayAndTheNightBackgrounds() {
        val reader = open(101, 101001)
        for (button in listOf(R.id.format_menu_theme_1, R.id.format_menu_theme_5)) {
            reader.findViewById<View>(button).performClick()
            idle(500)
            // The day and the night theme are checked in turn, the background read as the
            // ColorDrawable's colour.
            val page = (reader.optionConfig.theme.getBackgroundDrawable(reader, false) as ColorDrawable).color
            val text = reader.mLayout.paintHolder.textPaint.color
            // 4.5:1 is the WCAG AA contrast ratio for normal text; calculateContrast requires an
            // opaque background colour.
            assertTrue(ColorUtils.calculateContrast(text, page) >= 4.5)
        }
    }

    @Test
    fun downloadFromTheMenuLeavesTheChapterBeingOpened() {
        signIn(server)
        val reader = open(202, 202002)
        // Noted before the download item is pressed, so the last check shows the reader stayed on
        // its chapter.
        val opening = reader.currentChapterId
        reader.mPopupView.contentView.findViewById<View>(R.id.reader_menu_download).performClick()
        val next = shadowOf(reader).nextStartedActivity
        assertEquals(ChapterDownloadActivity::class.java.name, next.component?.className)
        // The download screen begins at the chapter after the open one: 202003 for 202002.
        assertEquals(202003, next.getIntExtra("begin_chapter_id", 0))
        assertEquals(opening, reader.currentChapterId)
    }
}
