package com.elritix.data

import androidx.work.impl.model.f_2
import app.ads.BookShelf
import model.BookShelfFolder

internal object GetUserBookShelfLambda1 : ((BookShelf) -> BookShelfFolder) {
    override operator fun invoke(it: BookShelf): BookShelfFolder {
        // Stateless. It converts one BookShelf row into a folder through f_2.r.
        return f_2.r(it)
    }
}
