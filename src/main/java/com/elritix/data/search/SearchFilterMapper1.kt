/*
 * Delegates a search filter model to SearchBookMapper.toSearchFilter and returns its result
 * unchanged.
 */
package com.elritix.data.search

import mapper.SearchBookMapper
import com.elritix.data.search.network.model.SearchFilterModel
import search.SearchFilter

internal object SearchFilterMapper1 :
    (SearchFilterModel) -> SearchFilter {

    override fun invoke(input: SearchFilterModel) =
        SearchBookMapper.toSearchFilter(input)
}
