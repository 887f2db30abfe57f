package group.deny.app.reader

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.view.ConfirmDialog
import com.lanmevia.i18n.app.R
import functions.TripleCombiner
import group.deny.app.page.PageStateListener

/** 布局 App 关于点击的回调 */
class BookmarkListListener(val target: Any) : BaseQuickAdapter.OnItemLongClickListener, ReaderPageCallback,
    PageStateListener, BaseQuickAdapter.OnItemClickListener, TripleCombiner {

    override fun combine(first: Any, second: Any, third: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val function = target as (Any, Any, Any) -> Any
        return function.invoke(first, second, third)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (target as ReaderActivity).apply {
            val bookmark = mBookmarkAdapter.getItem(position)!!

            mReaderView.closeDrawers()
            setLoadingVisible(true)
            mMode = 0
            currentChapterId = bookmark.chapterId
            mViewModel.loadCurrentChapter(false, currentChapterId, bookmark.chapterPosition)
        }
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int,
    ): Boolean {
        (target as ReaderActivity).apply {
            val dialog = ConfirmDialog(this)
            dialog.binding().title.text = getString(R.string.bookmark_list_delete_dialog_content)
            dialog.binding().cancelButton.text = getString(R.string.cancel)
            dialog.binding().deleteButton.text = getString(R.string.delete)
            dialog.action = { deleteBookmark(position) }
            dialog.show()
        }

        return true
    }
}
