/*
 * Stores the book locally for the current user, converted with f_2.y and filed under the folder
 * name the database returns for that user.
 */
package com.elritix.data

import androidx.work.impl.model.f_2
import app.model.BookInfo

internal class AddToDefaultLibraryLambda2(private val repository: BookShelfDataRepository) : ((BookInfo) -> Unit) {
    override operator fun invoke(it: BookInfo) {
        repository.coreStore.database.insertBook(
            f_2.y(it),
            repository.coreStore.getUserId(),
            repository.coreStore.database.getFolderName(repository.coreStore.getUserId())
        )
    }
}
