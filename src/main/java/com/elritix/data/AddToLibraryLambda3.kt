/*
 * Mirrors an addition to a caller-chosen folder on the server for signed-in users. It sends the
 * book id, the user's stored offsets and the given folder name to addBookToShelf.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import io.reactivex.internal.operators.completable.d_2
import mi.c_2
import app.model.BookInfo

internal class AddToLibraryLambda3(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val folderName: String
) :
    ((BookInfo) -> c_2) {
    override operator fun invoke(it: BookInfo): c_2 {
        // A user id of 0 or below skips the request and returns d_2.a.
        return if (repository.coreStore.getUserId() > 0) {
            // Chapter and word offsets are sent one above the stored value, so a stored word
            // offset of 10 goes out as 11F.
            io.reactivex.internal.operators.completable.c_2(
                repository.coreStore.network.api.addBookToShelf(
                    bookId,
                    1,
                    0,
                    (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
                        .getChapterOffset(repository.coreStore.getUserId()) + 1F,
                    (repository.coreStore.database.local.db as AppDatabase).bookShelfDao()
                        .getWordOffset(repository.coreStore.getUserId()) + 1F,
                    folderName
                ),
                3
            )
        } else {
            d_2.a
        }
    }
}
