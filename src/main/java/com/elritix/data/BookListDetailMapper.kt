/*
 * Builds a BookListDetail from only the model's list field, converted through
 * DataMapper.toListDetail.
 */
package com.elritix.data

import app.model.BookListDetail
import app.network.mapper.DataMapper
import com.elritix.data.network.model.BookListDetailModel

internal object BookListDetailMapper : (BookListDetailModel) -> BookListDetail {
    override fun invoke(it: BookListDetailModel): BookListDetail =
        BookListDetail(
            DataMapper.toListDetail(it.list)
        )
}
