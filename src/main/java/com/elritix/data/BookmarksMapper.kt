/*
 * Converts a BookMark list element by element with f_2.s; the result has the same length and order
 * as the input.
 */
package com.elritix.data

import app.ads.BookMark
import app.model.Bookmark

import androidx.work.impl.model.f_2

internal object BookmarksMapper : (List<BookMark>) -> List<Bookmark> {
    override fun invoke(it: List<BookMark>): List<Bookmark> = it.map(f_2::s)
}
