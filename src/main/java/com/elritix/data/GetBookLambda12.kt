/*
 * Handles a failed book load by falling back to a captured book when there is one.
 */
package com.elritix.data

import app.ads.Book
import mi.x_2
import rx.PurchaseSingle

internal class GetBookLambda12(private val book: Book?) : ((Throwable) -> PurchaseSingle<Book>) {
    override operator fun invoke(it: Throwable): PurchaseSingle<Book> {
        // Inside let, it is the captured book, not the Throwable. With a null book the Throwable
        // goes to x_2.b.
        return book?.let { x_2.d(it) } ?: x_2.b(it)
    }
}
