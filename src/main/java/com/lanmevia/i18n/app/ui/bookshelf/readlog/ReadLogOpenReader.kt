/*
 * Book callback that opens ReaderActivity for the given book's id through ReaderActivity.start,
 * passing -1, true, "history" and null; requireContext fails while the fragment is detached.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import app.model.BookDetail
import group.deny.app.reader.ReaderActivity

internal class ReadLogOpenReader(private val fragment: ReadLogFragment) :
    (BookDetail) -> Unit {
    override fun invoke(book: BookDetail) {
        ReaderActivity.start(
            fragment.requireContext(),
            book.info.id,
            -1,
            true,
            "history",
            null
        )
    }
}
