/*
 * Handles taps and long presses on the reader's bookmark list. A tap jumps to the bookmarked
 * chapter at its saved position, and a long press asks for confirmation before deleting the
 * bookmark. The target is cast to ReaderActivity, so any other type throws.
 */
package group.deny.app.reader

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import group.deny.app.page.PageStateListener

/** 布局 App 关于点击的回调 */
class BookmarkListListener(val target: Any) : BaseQuickAdapter.OnItemLongClickListener,
    PageStateListener, BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (target as ReaderActivity).apply {
            // The !! throws if the adapter has no item at this position.
            val bookmark = mBookmarkAdapter.getItem(position)!!

            mReaderView.closeDrawers()
            setLoadingVisible(true)
            mMode = 0
            currentChapterId = bookmark.chapterId
            // The saved chapterPosition is widened to Long and passed as the start offset, so
            // reading resumes where the bookmark was made.
            mViewModel.loadCurrentChapter(false, currentChapterId, bookmark.chapterPosition.toLong())
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ): Boolean {
        (target as ReaderActivity).apply {
            CommonUtils.showConfirmDialog(this, getString(R.string.bookmark_list_delete_dialog_content)) {
                deleteBookmark(position)
            }
        }

        // Returns true to mark the long press as handled, whether or not the deletion is
        // confirmed.
        return true
    }
}
