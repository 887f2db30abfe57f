package h.a.a.a.x

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.ui.comment.CommentListFragment

/** Loads the page after the comments shown; the request's page is the offset of the next comment. */
class LoadMoreListener(private val fragment: CommentListFragment) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.viewModel.requestCommentList(fragment.commentAdapter.data.size)
    }
}
