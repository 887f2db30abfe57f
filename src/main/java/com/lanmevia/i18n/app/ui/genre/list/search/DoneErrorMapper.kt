/*
 * Converts any Throwable into an error Result typed for a paged SearchBook list, fitting RxJava
 * operators that take such a Function.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import core.framework.base.error.ErrorHandler
import core.framework.base.result.Result
import core.domain.book.model.PagedComments
import core.domain.book.model.SearchBook
import io.reactivex.functions.Function

object DoneErrorMapper : Function<Throwable, Result<PagedComments<SearchBook>>> {
    override fun apply(it: Throwable): Result<PagedComments<SearchBook>> {
        // Only the parsed code and description are passed on; the throwable itself is not stored
        // in the Result.
        return Result.error(ErrorHandler.parse(it).code, ErrorHandler.parse(it).desc)
    }

}
