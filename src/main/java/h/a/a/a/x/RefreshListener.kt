/*
 * Refreshing requests offset 0, whereas LoadMoreListener passes the number of comments already
 * shown.
 */
package h.a.a.a.x

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.ui.comment.CommentListFragment

/** Pull-to-refresh loads the first page again. */
class RefreshListener(private val fragment: CommentListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.requestCommentList(0)
    }
}
