/*
 * Wraps the model's list into a SelectBookList, each item converted in order by
 * DataMapper.toSelectBook; an empty list stays empty.
 */
package com.elritix.data

import app.model.SelectBookList
import app.network.mapper.DataMapper
import com.elritix.data.network.model.SelectBookListModel

internal object SelectBookListMapper : (SelectBookListModel) -> SelectBookList {
    override fun invoke(it: SelectBookListModel): SelectBookList =
        SelectBookList(
            it.list.map { item -> DataMapper.toSelectBook(item) }
        )
}
