package group.deny.app.reader

import android.os.Bundle
import com.lanmevia.i18n.app.ui.comment.ChapterCommentDialogFragment
import com.lanmevia.i18n.app.ui.gift.RewardDialog

/*
 * What the reader does once the user is signed in, after a tap on the page that needs an account.
 */

/** The chapter-end comment button: the comment editor for the chapter. */
class OnClickCommentAction(private val activity: ReaderActivity, private val chapterId: Int) : () -> Unit {
    override fun invoke() {
        val fragment = ChapterCommentDialogFragment()
        fragment.arguments = Bundle().apply {
            putInt("book_id", activity.bookId)
            putInt("chapter_id", chapterId)
        }
        fragment.show(activity.supportFragmentManager, "ChapterCommentDialogFragment")
    }
}

/** The chapter-end gift button: the reward dialog of the book. */
class OnClickRewardAction(private val activity: ReaderActivity) : () -> Unit {
    override fun invoke() {
        val dialog = RewardDialog()
        dialog.arguments = Bundle().apply {
            putInt("book_id", activity.bookId)
            putBoolean("book_gift", true)
        }
        dialog.show(activity.supportFragmentManager, "RewardDialog")
    }
}

/** A long-pressed paragraph: its comments, with the input ready for a new one. */
class OnTextSelectedAction(private val activity: ReaderActivity, private val position: Int) : () -> Unit {
    override fun invoke() {
        ReaderActivity.openParagraphComment(activity, position, true)
    }
}
