/*
 * Hands the page to h_2.r together with a SearchBookByNameListProvider built on that same page, so
 * the provider's items come from input.data.
 */
package com.elritix.data.search

import com.facebook.appevents.h_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.search.network.model.SearchBookModel
import app.model.CommentPage
import search.BookItem

internal object SearchBookByNamePageMapper :
    (PaginationModel<SearchBookModel>) -> CommentPage<BookItem> {

    override fun invoke(input: PaginationModel<SearchBookModel>) =
        h_2.r(input, SearchBookByNameListProvider(input))
}
