/*
 * Opens the book detail screen for the given book from the fragment's context, with the source tag
 * "library".
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper

import app.model.BookDetail

internal class OpenBookDetail(
    val bookshelfFragment: ShelfFragment
) : (BookDetail) -> Unit {
    override fun invoke(value: BookDetail) {
        BookDetailHelper.startBookDetail(bookshelfFragment.requireContext(), "library", value.book.id)
    }
}
