/*
 * Converts a BookClubListModel by delegating to DataMapper.toBookClubList, exactly as
 * BookClubListMapper does.
 */
package com.elritix.data

import app.model.BookClubList
import app.network.mapper.DataMapper
import com.elritix.data.network.model.BookClubListModel

internal object MyBookClubListMapper : (BookClubListModel) -> BookClubList {
    override fun invoke(it: BookClubListModel): BookClubList= DataMapper.toBookClubList(it)
}
