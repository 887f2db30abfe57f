/*
 * Maps a page's book models to book items through SearchBookMapper, in order. The mapping reruns
 * on each invoke, and empty data yields an empty list.
 */
package com.elritix.data.search

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import search.BookItem
import mapper.SearchBookMapper

internal class SearchBookListProvider3(private val page: PaginationModel<SearchBookModel>) :
    () -> List<BookItem> {

    override fun invoke(): List<BookItem> {
        return page.data.map { SearchBookMapper.toBookItem(it) }
    }
}
