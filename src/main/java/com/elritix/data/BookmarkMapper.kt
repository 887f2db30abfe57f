/*
 * Converts one BookMark into a Bookmark by handing the whole conversion to f_2.s.
 */
package com.elritix.data

import app.ads.BookMark
import app.model.Bookmark

import androidx.work.impl.model.f_2

internal object BookmarkMapper : (BookMark) -> Bookmark {
    override fun invoke(it: BookMark): Bookmark = f_2.s(it)
}
