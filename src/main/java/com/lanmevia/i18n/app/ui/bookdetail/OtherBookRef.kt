/*
 * Appends the author's other books to the end of the detail list.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanmevia.i18n.app.R
import search.BookItem

internal class OtherBookRef(private val detail: BookDetailActivity) : (List<BookItem>) -> Unit {
    override fun invoke(p1: List<BookItem>) {
        // Each BookItem is wrapped in its own header item, keeping the input order.
        val items = p1.map { BookDetailHeaderItem().apply { info = it } }
        // An empty list adds no entries, not even the title. Three books add four entries: one
        // title and three items.
        if (items.isNotEmpty()) {
            // A section header goes in front of the author's other books.
            val list = mutableListOf<MultiItemEntity>(
                BookDetailTitleItem(detail.getString(R.string.detail_author_other_book))
            )
            list.addAll(items)
            detail.detailAdapter.addData(list)
        }
    }
}
