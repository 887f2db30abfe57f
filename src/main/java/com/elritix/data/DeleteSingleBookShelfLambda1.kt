/*
 * Removes one book from the current user's shelf by marking it deleted and then deleting its tasks
 * by book id. The Int? argument is ignored.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase

internal class DeleteSingleBookShelfLambda1(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : ((Int?) -> Unit) {
    override operator fun invoke(it: Int?) {
        // The user id is read once, so both database calls act on the same user.
        val userId = repository.coreStore.getUserId()
        repository.coreStore.database.markDeleted(
            userId,
            bookId,
            1
        )
        (repository.coreStore.database.local.db as AppDatabase).bookShelfDao().deleteTaskByBookId(userId, bookId)
    }
}
