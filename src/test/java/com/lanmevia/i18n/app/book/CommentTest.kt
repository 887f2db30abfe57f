/*
 * Robolectric tests for the book comment screen, the chapter comment screen and the reader's
 * paragraph comment sheet, run against a stub server. Each test seeds comments through server.read
 * and later checks them there. The editor helper taps the input group and finds the
 * ChapterCommentDialogFragment, and send fills and submits it; the book and chapter comment tests
 * use these two to post. Each test starts from freshStart, signs in when writing or liking must
 * reach the server, and polls with waitFor until the list, a toast or the server's records change.
 */
package com.lanmevia.i18n.app.book

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ServerTest
import com.lanmevia.i18n.app.account.tapThroughWindow
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.comment.ChapterCommentActivity
import com.lanmevia.i18n.app.ui.comment.ChapterCommentDialogFragment
import com.lanmevia.i18n.app.ui.comment.CommentActivity
import group.deny.app.paragraph.ItemParagraphCommentMine
import group.deny.app.paragraph.ParagraphCommentDialogFragment
import group.deny.app.paragraph.ParagraphMultiItem
import group.deny.app.reader.ReaderActivity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import stubserver.Comment

/** Book and chapter comments: the lists, writing one, and the branches around writing. */
@RunWith(RobolectricTestRunner::class)
class CommentTest : ServerTest() {

    /**
     * Rebuilds the stores before each test so its screens use this test's application and server.
     */
    @Before
    fun start() = freshStart(app())

    /**
     * The editor lives in a child fragment manager of the activity's fragments, so those are
     * flattened. single() fails if the tap opened no editor or two.
     */
    private fun editor(a: FragmentActivity): ChapterCommentDialogFragment {
        tapThroughWindow(a.findViewById(R.id.comment_edit_input_group))
        // 300 ms lets the fragment transaction commit before the fragments are searched.
        waitFor(300)
        return a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ChapterCommentDialogFragment>().single()
    }

    private fun ChapterCommentDialogFragment.send(text: String) {
        // Fills the input and clicks submit directly, without tapThroughWindow's on-screen check.
        requireView().findViewById<EditText>(R.id.comment_edit_input).setText(text)
        requireView().findViewById<View>(R.id.comment_edit_submit).performClick()
    }

    @Test
    fun bookCommentsShowAndANewOneIsPosted() {
        // Seeds a comment on book 101 by a different user, so the list has a row that is not the
        // signed-in reader's.
        server.read { s ->
            val other = s.createUser("other@example.com")
            s.comments += Comment(s.nextId(), 101, 0, 0, other.id, "A lovely tale of lanterns", 1, s.now(), 0, 0, 0)
        }
        val user = signIn(server)
        val a = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("book_id", 101)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.list_comment)
        // The adapter's data is cast to comment.model.Comment. Seeing the seeded text shows that
        // the list has loaded before the reader writes.
        assertTrue(waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.any { (it as comment.model.Comment).content == "A lovely tale of lanterns" } })
        editor(a).send("What a wonderful book!")
        // Checks the server first for a comment by this user on book 101, then the success toast.
        assertTrue(waitFor { server.read { s -> s.comments.any { it.userId == user.id && it.bookId == 101 } } })
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == a.getString(R.string.comment_success) })
    }

    @Test
    fun likeOnABookCommentRowReachesTheServer() {
        // The block returns only the new comment's id, which the like check below looks up.
        val id = server.read { s ->
            val other = s.createUser("liked@example.com")
            Comment(s.nextId(), 101, 0, 0, other.id, "Lanterns all the way down", 1, s.now(), 0, 0, 0).also { s.comments += it }.id
        }
        val user = signIn(server)
        networkAfterScreenSetup()
        val a = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("book_id", 101)).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.list_comment)
        // Rows are laid out only with a frame, so each round idles the looper 50 ms more until a
        // child exists.
        assertTrue(waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); list.childCount > 0 }) // rows come with a frame
        val row = list.getChildAt(0)
        tapThroughWindow(row.findViewById(R.id.comment_item_like))
        // The screen's next frame draws the row (software canvas here), which runs its like animation; its end sends the like.
        row.draw(Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)))
        // likes must be exactly {user.id}, which means the like was recorded once and for this
        // reader.
        assertTrue(waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); server.read { s -> s.comments.single { it.id == id }.likes == setOf(user.id) } })
    }

    @Test
    fun likeOnAChapterCommentIsTappedOnItsHeart() {
        val id = server.read { s ->
            val other = s.createUser("hearts@example.com")
            Comment(s.nextId(), 101, 101001, 0, other.id, "What an opening chapter", 1, s.now(), 0, 0, 0).also { s.comments += it }.id
        }
        val user = signIn(server)
        networkAfterScreenSetup()
        val a = Robolectric.buildActivity(ChapterCommentActivity::class.java,
            Intent().putExtra("book_id", 101).putExtra("chapter_id", 101001).putExtra("chapter_name", "Chapter 1")).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.list_comment)
        assertTrue(waitFor { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); list.childCount > 0 }) // rows come with a frame
        // Unlike the book row above, no draw step is run here, so the tap on the heart alone must
        // reach the server.
        tapThroughWindow(list.getChildAt(0).findViewById(R.id.comment_item_like))
        assertTrue(waitFor { server.read { s -> s.comments.single { it.id == id }.likes == setOf(user.id) } })
    }

    @Test
    fun writingACommentNeedsSignIn() {
        // Signed out, the screen still opens and loads for book 101.
        val a = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("book_id", 101)).setup().get()
        waitFor(500)
        tapThroughWindow(a.findViewById(R.id.comment_edit_input_group))
        // The tap starts LoginActivity instead of opening the editor.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    @Config(qualifiers = "h1600dp") // a sheet tall enough to reach the end of its list
    fun aParagraphsSheetAsksForItsCommentsOnceAndListsANewOneOnce() {
        server.read { s ->
            val other = s.createUser("paragraph@example.com")
            // Seeds one comment on chapter 101002 by another user, for the sheet to list.
            s.comments += Comment(s.nextId(), 101, 101002, 0, other.id, "So true", 2, s.now(), 0, 0, 2)
        }
        signIn(server)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, Intent(app(), ReaderActivity::class.java)
            .putExtra(ReaderActivity.EXTRA_BOOK_ID, 101).putExtra(ReaderActivity.EXTRA_CHAPTER_ID, 101002)).setup().get()
        // Waits until the reader has a current chapter before any comment counts are taken.
        assertTrue(waitFor { reader.mPageView.currentChapter != null })
        // The reader asks for the end comments of the chapter open and of its neighbours (also
        // v1/comment.list); the sheet's asks are counted once those are in.
        assertTrue(waitFor { (101001..101003).all { reader.mViewModel.endCommentCache[it] != null } })
        // Counts the server's logged requests whose text contains v1/comment.list. before is the
        // baseline once the reader's own requests are in.
        val asked = { server.requestLog.count { "v1/comment.list" in it } }
        val before = asked()
        // The sheet asks while it attaches and listens once its view exists: on a phone the answer comes after.
        networkAfterScreenSetup()
        ReaderActivity.openParagraphComment(reader, 2, true)
        waitFor { reader.supportFragmentManager.findFragmentByTag("ParagraphCommentDialogFragment") != null }
        val sheet = reader.supportFragmentManager.findFragmentByTag("ParagraphCommentDialogFragment") as ParagraphCommentDialogFragment
        // Collects the comment text of both item types the sheet shows, other readers' rows and
        // the reader's own, and skips any other row.
        val shown = { sheet.adapter.data.mapNotNull { (it as? ParagraphMultiItem)?.paragraphData?.commentContent ?: (it as? ItemParagraphCommentMine)?.remoteComment?.commentContent } }
        assertTrue(waitFor { shown() == listOf("So true") })
        // The extra second lets any repeated request arrive, so the count must be exactly one
        // above the baseline.
        waitFor(1000)
        assertEquals(before + 1, asked())
        // The sheet is a dialog, so its input and submit are found under the dialog window's decor
        // view.
        val window = sheet.dialog!!.window!!.decorView
        window.findViewById<EditText>(R.id.comment_edit_input).setText("A fine line here")
        tapThroughWindow(window.findViewById(R.id.comment_edit_submit))
        assertTrue(waitFor { "A fine line here" in shown() })
        // After another second, the sorted texts must be exactly these two, which means the new
        // comment is listed once.
        waitFor(1000)
        assertEquals(listOf("A fine line here", "So true"), shown().sorted())
    }

    @Test
    fun chapterWithoutCommentsShowsEmptyAndRefusedCommentStaysOpen() {
        signIn(server)
        // The reader opens a chapter's comments; this chapter is no longer on the server.
        val a = Robolectric.buildActivity(ChapterCommentActivity::class.java,
            Intent().putExtra("book_id", 101).putExtra("chapter_id", 101099).putExtra("chapter_name", "Chapter 99")).setup().get()
        // For chapter 101099 the list ends in the EMPTY state instead of an error.
        val status = a.findViewById<NewStatusLayout>(R.id.comment_list_status)
        assertTrue(waitFor { status.state == NewStatusLayout.State.EMPTY })
        val dialog = editor(a)
        dialog.send("Where did this chapter go?")
        // The server refuses the comment, and its "no such chapter" text reaches a toast.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast()?.contains("no such chapter") == true })
        // The editor stays added after the refusal, and the server holds no comments at all.
        assertTrue(dialog.isAdded)
        assertEquals(0, server.read { it.comments.size })
    }
}
