/*
 * Starts ReaderActivity for the given book from the fragment's context, with the source tag
 * "library".
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import group.deny.app.reader.ReaderActivity

import app.model.BookDetail

internal class OpenReader(
    val bookshelfFragment: ShelfFragment
) : (BookDetail) -> Unit {
    override fun invoke(value: BookDetail) {
        ReaderActivity.start(bookshelfFragment.requireContext(), value.book.id, -1, true, "library", null)
    }
}
