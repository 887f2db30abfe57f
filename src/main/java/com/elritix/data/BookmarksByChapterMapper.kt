/*
 * Maps every BookMark in the list through f_2.s, keeping order and size; empty input gives an
 * empty list.
 */
package com.elritix.data

import app.ads.BookMark
import app.model.Bookmark

import androidx.work.impl.model.f_2

internal object BookmarksByChapterMapper : (List<BookMark>) -> List<Bookmark> {
    override fun invoke(it: List<BookMark>): List<Bookmark> = it.map(f_2::s)
}
