/*
 * Book callback that starts BookIndexActivity with the book's id under the "book_id" extra, using
 * the fragment's context; requireContext throws IllegalStateException if the fragment is not
 * attached.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.content.Intent
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import app.model.BookDetail

internal class ReadLogOpenBookIndex(private val fragment: ReadLogFragment) :
    (BookDetail) -> Unit {
    override fun invoke(book: BookDetail) {
        val context = fragment.requireContext()
        val intent = Intent(context, BookIndexActivity::class.java)
        intent.putExtra("book_id", book.info.id)
        context.startActivity(intent)
    }
}
