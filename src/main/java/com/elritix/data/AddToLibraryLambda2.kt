/*
 * Stores the book locally for the current user under the caller's folder name. The book is
 * converted with toBookDomainModel and written through a LocalProvider built on the database
 * holder.
 */
package com.elritix.data

import androidx.work.impl.model.toBookDomainModel
import com.elritix.data.database.LocalProvider
import app.model.BookInfo

internal class AddToLibraryLambda2(
    private val repository: BookShelfDataRepository,
    private val folderName: String
) : ((BookInfo) -> Unit) {
    override operator fun invoke(it: BookInfo) {
        // A new LocalProvider is created on every call, so nothing is kept between invocations.
        LocalProvider(repository.coreStore.database.holder).addBookToShelf(
            it.toBookDomainModel(),
            repository.coreStore.getUserId(),
            folderName
        )
    }
}
