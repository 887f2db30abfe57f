package com.elritix.data

import androidx.work.impl.model.f_2
import app.ads.Book
import app.model.BookInfo

internal object GetBookLambda14 : ((Book) -> BookInfo) {
    /**
     * Stateless, so one shared instance serves every call. The mapping is done by f_2.p.
     */
    override operator fun invoke(it: Book): BookInfo {
        return f_2.p(it)
    }
}
