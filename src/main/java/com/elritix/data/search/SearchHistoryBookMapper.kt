package com.elritix.data.search

import search.BookItem

internal object SearchHistoryBookMapper :
    (List<Any?>) -> List<BookItem> {

    /**
     * Empty input returns an empty list. A null first element throws NullPointerException, and any
     * other first element throws ClassCastException.
     */
    override fun invoke(input: List<Any?>): List<BookItem> {
        val list = ArrayList<BookItem>(input.size)
        val iterator = input.iterator()
        if (!iterator.hasNext()) {
            return list
        }
        // Only an empty history maps; any element fails here.
        if (iterator.next() == null) {
            throw NullPointerException()
        }
        throw ClassCastException()
    }
}
