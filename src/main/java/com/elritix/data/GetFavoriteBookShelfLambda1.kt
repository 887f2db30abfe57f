/*
 * Maps the favourite shelf wrappers to ShelfBook items through f_2.t.
 */
package com.elritix.data

import androidx.work.impl.model.f_2
import app.ads.BookShelfWrapper
import model.ShelfBook

internal object GetFavoriteBookShelfLambda1 : ((List<BookShelfWrapper>) -> List<ShelfBook>) {
    override operator fun invoke(list: List<BookShelfWrapper>): List<ShelfBook> {
        // An empty input returns emptyList() without calling map, which is the same result that
        // mapping would give.
        return if (list.isEmpty()) {
            emptyList()
        } else {
            list.map { f_2.t(it) }
        }
    }
}
