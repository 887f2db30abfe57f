/*
 * Rejects adding a book to the default shelf when the current user's shelf already holds 100 or
 * more books, and otherwise passes the book on unchanged.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.database.AppDatabase
import mi.x_2
import app.model.BookInfo
import rx.PurchaseSingle

internal class AddToDefaultLibraryLambda1(private val repository: BookShelfDataRepository) :
    ((BookInfo) -> PurchaseSingle<BookInfo>) {
    override operator fun invoke(it: BookInfo): PurchaseSingle<BookInfo> {
        val count = (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
            .getBookCount(repository.coreStore.getUserId())
        // A null count is treated as 0. With 99 books the book goes to x_2.d, and with 100 the
        // ResolvedErrorException with code -3 goes to x_2.b.
        return if ((count ?: 0) >= 100) {
            x_2.b(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
        } else {
            x_2.d(it)
        }
    }
}
