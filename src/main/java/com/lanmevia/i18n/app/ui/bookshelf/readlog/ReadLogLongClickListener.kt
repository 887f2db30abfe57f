/*
 * On a long press of a history row that holds a book, vibrates and opens a book-info dialog. The
 * dialog's detail, catalog, delete and read actions go to handlers bound to the same fragment, and
 * rows without a book do nothing.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.view.HapticFeedbackConstants
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog
import com.lanmevia.i18n.app.ui.bookshelf.shelf.CheckedExtensionState

class ReadLogLongClickListener(private val fragment: ReadLogFragment) : OnItemLongClickListener() {
    /**
     * The row is cast without a check, so every adapter item must be a CheckedExtensionState.
     */
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment.adapter.data[position] as CheckedExtensionState).extension?.let { book ->
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            BookInfoDialog(fragment.requireContext()).run {
                onOpenDetail = ReadLogOpenBookDetail(fragment)

                onOpenCatalog = ReadLogOpenBookIndex(fragment)

                onDelete = ReadLogDeleteBook(fragment)

                onReadNow = ReadLogOpenReader(fragment)

                bindBook(book, false)
            }
        }
    }
}
