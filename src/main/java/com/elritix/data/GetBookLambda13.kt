package com.elritix.data

import androidx.work.impl.model.toBookRecord
import app.ads.Book
import app.model.BookInfo

internal object GetBookLambda13 : ((Book) -> BookInfo) {
    /**
     * Stateless, so one shared instance serves every call. The mapping is done by toBookRecord.
     */
    override operator fun invoke(it: Book): BookInfo {
        return it.toBookRecord()
    }
}
