/*
 * Turns a stored shelf row into a domain BookHistory through DownloadMapper.
 */
package com.elritix.data

import dbmapper.DownloadMapper
import domain.BookHistory
import entity.BookShelfEntity

object FavoriteBookShelfMapper : (BookShelfEntity) -> BookHistory {

    override fun invoke(it: BookShelfEntity): BookHistory {
        return DownloadMapper.toBookHistory(it)
    }
}
