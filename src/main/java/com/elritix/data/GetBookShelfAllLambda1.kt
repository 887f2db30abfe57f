/*
 * Maps every shelf wrapper to a ShelfBook through f_2.t, keeping order and length. An empty list
 * gives an empty list.
 */
package com.elritix.data

import androidx.work.impl.model.f_2
import app.ads.BookShelfWrapper
import model.ShelfBook

internal object GetBookShelfAllLambda1 : ((List<BookShelfWrapper>) -> List<ShelfBook>) {
    override operator fun invoke(entity: List<BookShelfWrapper>): List<ShelfBook> {
        return entity.map { f_2.t(it) }
    }
}
