/*
 * Book callback that passes the given book's id to the fragment view model's deleteReadLogBook.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import app.model.BookDetail

internal class ReadLogDeleteBook(private val fragment: ReadLogFragment) :
    (BookDetail) -> Unit {
    override fun invoke(book: BookDetail) {
        fragment.mViewModel.deleteReadLogBook(book.info.id)
    }
}
