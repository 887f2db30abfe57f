/*
 * Opens BookIndexActivity for the given book, using the fragment's context. The book id is passed
 * as the "book_id" extra on an explicit intent.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.content.Intent

import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity

import app.model.BookDetail

/**
 * 跳转到章节目录
 */
internal class OpenBookIndex(
    val bookshelfFragment: ShelfFragment
) : (BookDetail) -> Unit {
    override fun invoke(value: BookDetail) {
        val ctx = bookshelfFragment.requireContext()
        val bookId = value.book.id
        val intent = Intent(ctx, BookIndexActivity::class.java)
        intent.putExtra("book_id", bookId)
        ctx.startActivity(intent)
    }
}
