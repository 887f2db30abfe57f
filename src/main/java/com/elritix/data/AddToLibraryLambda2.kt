package com.elritix.data

import androidx.work.impl.model.f_2
import app.model.BookInfo

internal class AddToLibraryLambda2(
    private val repository: BookShelfDataRepository,
    private val folderName: String
) : ((BookInfo) -> Unit) {
    override operator fun invoke(it: BookInfo) {
        // The folder is the caller's folderName, not the one getFolderName would look up.
        repository.coreStore.database.insertBook(
            f_2.y(it),
            repository.coreStore.getUserId(),
            folderName
        )
    }
}
