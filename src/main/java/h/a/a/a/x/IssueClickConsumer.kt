package h.a.a.a.x

import android.content.Intent
import com.evbetor.app.ui.comment.CommentFragment
import com.lanmevia.i18n.app.ui.comment.CommentActivity
import io.reactivex.functions.Consumer

/** The issue button opens the book's comment screen with its editor focused, to write a comment. */
class IssueClickConsumer(private val fragment: CommentFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val intent = Intent(fragment.requireContext(), CommentActivity::class.java)
            .putExtra("book_id", fragment.bookId)
            .putExtra("edit_focus", true)
        fragment.startActivity(intent)
    }
}
