/*
 * Converts a network book model with toBookDomain, saves it through a LocalProvider on the
 * database holder and returns the Book that saveBook gives back.
 */
package com.elritix.data

import androidx.work.impl.model.toBookDomain
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.BookModel
import app.ads.Book

internal class GetBookLambda11(private val repository: BookShelfDataRepository) :
    ((BookModel) -> Book) {
    override operator fun invoke(it: BookModel): Book {
        return LocalProvider(repository.coreStore.database.holder).saveBook(it.toBookDomain())
    }
}
