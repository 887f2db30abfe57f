/*
 * Connects the comment dialog's list to its fragment. A load-more request goes straight to the
 * fragment's view model. A tap on a registered child view goes to fragment.addLike with the row
 * position and that row's comment data. Rows for other users pass their paragraphData, and rows
 * for the user's own comments pass their server Comment.
 */
package group.deny.app.paragraph

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanmevia.i18n.app.R

class CommentListListener(private val fragment: ParagraphCommentDialogFragment) :
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    override fun onLoadMoreRequested() {
        fragment.viewModel.loadMore()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val adapterComment = fragment.adapter
        // ParagraphMultiItem rows only respond to their like count. Every other row is treated as
        // an ItemParagraphCommentMine.
        if (adapterComment.data[position] is ParagraphMultiItem) {
            val item = adapter.data[position] as ParagraphMultiItem
            if (view?.id == R.id.comment_item_like_num) {
                fragment.addLike(position, item.paragraphData)
            }
        } else {
            val item = adapter.data[position] as ItemParagraphCommentMine
            // A row with no server Comment is the local typing placeholder, so taps on it are
            // ignored.
            if (item.remoteComment != null) {
                if (view?.id == R.id.comment_item_like_num_mine) {
                    fragment.addLike(position, item.remoteComment)
                } else if (view?.id == R.id.comment_item_state_error) {
                    fragment.addLike(position, item.remoteComment)
                }
            }
        }
    }
}
