/*
 * Converts a list of search book models into book items, one per model, keeping input order, via
 * SearchBookMapper.
 */
package com.elritix.data.search

import mapper.SearchBookMapper
import com.elritix.data.search.network.model.SearchBookModel
import search.BookItem

internal object AuthorOtherBooksMapper :
    (List<SearchBookModel>) -> List<BookItem> {

    override fun invoke(input: List<SearchBookModel>) =
        input.map { SearchBookMapper.toBookItem(it) }
}
