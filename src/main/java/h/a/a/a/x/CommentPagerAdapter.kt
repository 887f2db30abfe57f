package h.a.a.a.x

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evbetor.app.ui.comment.CommentListFragment

/**
 * The two comment pages of a book: page 0 lists the recommended comments, page 1 the latest
 * (CommentListFragment's type).
 */
class CommentPagerAdapter(fm: FragmentManager, private val bookId: Int) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = CommentListFragment.newInstance(position, bookId)
}
