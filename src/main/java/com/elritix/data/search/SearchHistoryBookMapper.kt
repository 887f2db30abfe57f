package com.elritix.data.search

import com.elritix.data.network.model.SearchBookModel
import search.BookItem

internal object SearchHistoryBookMapper :
    (List<SearchBookModel>) -> List<BookItem> {

    /**
     * Empty input returns an empty list; otherwise each entry maps to a book item, in order.
     */
    override fun invoke(input: List<SearchBookModel>): List<BookItem> {
        val list = ArrayList<BookItem>(input.size)
        val iterator = input.iterator()
        while (iterator.hasNext()) {
            list.add(iterator.next().toBookItem())
        }
        return list
    }
}
