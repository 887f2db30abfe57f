/*
 * Opens a book info dialog when a shelf row is long-pressed and wires its detail, catalog, delete
 * and read actions to handlers built from the owning fragment. Presses in edit mode, or on rows
 * with no book, do nothing.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.view.HapticFeedbackConstants
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog

class ShelfLongClickListener(private val mFragment: ShelfFragment) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mFragment.mAdapter.editMode) return
        // The null check runs before the haptic feedback, so a row without a book gives no
        // vibration.
        val book = mFragment.mAdapter.data[position].extension ?: return
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        BookInfoDialog(mFragment.requireContext()).also {
            it.onOpenDetail = OpenBookDetail(mFragment)
            it.onOpenCatalog = OpenBookIndex(mFragment)
            it.onDelete = DislikeRecommend(mFragment, position)
            it.onReadNow = OpenReader(mFragment)
        }.bindBook(book, dislike = mFragment.mAdapter.data[position].selectable)
    }
}
