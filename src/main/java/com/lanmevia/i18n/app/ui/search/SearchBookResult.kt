package com.lanmevia.i18n.app.ui.search

import search.BookItem

/**
 * One page of a keyword search: the books found and whether another page follows.
 */
data class SearchBookResult(
    val books: List<BookItem>,
    val more: Boolean
)
