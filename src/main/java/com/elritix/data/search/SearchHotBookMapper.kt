/*
 * Builds a SearchHotBook whose books are each mapped through SearchBookMapper in input order, with
 * title and total copied across unchanged.
 */
package com.elritix.data.search

import mapper.SearchBookMapper
import com.elritix.data.search.network.model.SearchHotBookModel
import search.SearchHotBook

internal object SearchHotBookMapper :
    (SearchHotBookModel) -> SearchHotBook {

    override fun invoke(input: SearchHotBookModel) =
        input.run {
            SearchHotBook(
                books.map { SearchBookMapper.toBookItem(it) },
                title,
                total
            )
        }
}
