/*
 * Mirrors a default-shelf addition on the server for signed-in users. It sends the book id, the
 * user's stored chapter and word offsets and the user's folder name to addBookToShelf.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import io.reactivex.internal.operators.completable.d_2
import mi.c_2
import app.model.BookInfo

internal class AddToDefaultLibraryLambda3(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) :
    ((BookInfo) -> c_2) {
    override operator fun invoke(it: BookInfo): c_2 {
        // Only a user id above 0 leads to the network call. A zero or negative id gets d_2.a, so
        // no request is built.
        return if (repository.coreStore.getUserId() > 0) {
            // Both offsets are sent one above the stored value, so a stored chapter offset of 4
            // goes out as 5F. The folder name comes from the database, while AddToLibraryLambda3
            // takes it as a parameter.
            io.reactivex.internal.operators.completable.c_2(
                repository.coreStore.network.api.addBookToShelf(
                    bookId,
                    1,
                    0,
                    (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
                        .getChapterOffset(repository.coreStore.getUserId()) + 1F,
                    (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
                        .getWordOffset(repository.coreStore.getUserId()) + 1F,
                    repository.coreStore.database.getFolderName(repository.coreStore.getUserId())
                ),
                3
            )
        } else {
            d_2.a
        }
    }
}
