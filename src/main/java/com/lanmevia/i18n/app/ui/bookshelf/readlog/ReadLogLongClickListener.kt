package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog
import com.lanmevia.i18n.app.ui.bookshelf.shelf.CheckedExtensionState

import app.util.ReaderCallback

class ReadLogLongClickListener(private val fragment: ReadLogFragment) : OnItemLongClickListener() {
    /**
     * The cast assumes every adapter row is a CheckedExtensionState. Rows with a null extension
     * get no haptic feedback and no dialog.
     */
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (fragment.adapter.data[position] as CheckedExtensionState).extension?.let { book ->
            ReaderCallback.onLongPress(fragment.requireContext())
            BookInfoDialog(fragment.requireContext()).run {
                // The callbacks are assigned before bindBook, so they are in place when the book
                // is bound.
                onOpenDetail = { fragment.openBookDetail(it) }

                onOpenCatalog = { fragment.openCatalog(it) }

                onDelete = { fragment.deleteBook(it) }

                onReadNow = { fragment.readNow(it) }

                bindBook(book, false)
            }
        }
    }
}
