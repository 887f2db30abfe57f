/*
 * Opens the book index screen for the loaded book, using the book's own id.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.content.Intent
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity

internal class IndexHandler(private val detail: BookDetailActivity) : (Unit) -> Unit {
    /**
     * A tap before book is set does nothing.
     */
    override fun invoke(p1: Unit) {  detail.book?.let {
        val intent = Intent(detail, BookIndexActivity::class.java)
        intent.putExtra("book_id", it.id)
        detail.startActivity(intent)
    } }
}
