/*
 * Book callback that opens the book detail screen for the given book's id with the string
 * "history"; requireContext throws IllegalStateException while the fragment is detached.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import app.model.BookDetail

internal class ReadLogOpenBookDetail(private val fragment: ReadLogFragment) :
    (BookDetail) -> Unit {
    override fun invoke(book: BookDetail) {
        BookDetailHelper.startBookDetail(fragment.requireContext(), "history", book.info.id)
    }
}
