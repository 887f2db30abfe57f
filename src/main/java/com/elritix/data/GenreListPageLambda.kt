/*
 * Converts every entry of a paginated search-book page into a domain SearchBook, in order, each
 * time it is invoked.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.core.data.mapper.DomainMappers
import app.core.domain.model.SearchBook

internal class GenreListPageLambda(private val page: PaginationModel<SearchBookModel>) : () -> List<SearchBook> {
    override fun invoke(): List<SearchBook> {
        return page.data.map { DomainMappers.toSearchBook(it) }
    }
}
