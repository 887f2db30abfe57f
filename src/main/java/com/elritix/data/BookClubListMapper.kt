/*
 * Converts a BookClubListModel to a BookClubList by delegating wholly to
 * DataMapper.toBookClubList.
 */
package com.elritix.data

import app.model.BookClubList
import app.network.mapper.DataMapper
import com.elritix.data.network.model.BookClubListModel

internal object BookClubListMapper : (BookClubListModel) -> BookClubList {
    override fun invoke(it: BookClubListModel): BookClubList = DataMapper.toBookClubList(it)
}
