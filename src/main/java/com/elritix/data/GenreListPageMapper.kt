/*
 * Maps a paginated search-book page into a domain PagedComments of SearchBook by passing the raw
 * page to ResultMapper.wrap.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.core.common.paging.ResultMapper
import app.core.domain.model.PagedComments
import app.core.domain.model.SearchBook
import io.reactivex.functions.Function

object GenreListPageMapper : Function<PaginationModel<SearchBookModel>, PagedComments<SearchBook>> {
    override fun apply(page: PaginationModel<SearchBookModel>): PagedComments<SearchBook> {
        // The conversion of the entries is handed over as GenreListPageLambda rather than a
        // finished list.
        return ResultMapper.wrap(page, GenreListPageLambda(page))
    }
}
