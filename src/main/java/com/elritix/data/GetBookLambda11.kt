package com.elritix.data

import androidx.work.impl.model.f_2
import com.elritix.data.network.model.BookModel
import app.ads.Book

internal class GetBookLambda11(private val repository: BookShelfDataRepository) :
    ((BookModel) -> Book) {
    override operator fun invoke(it: BookModel): Book {
        // What saveBook returns is passed on, not the incoming network model.
        return repository.coreStore.database.saveBook(f_2.x(it))
    }
}
