/*
 * Writes the DTOs returned by a shelf push back to the current user's local shelf, converting them
 * with f_2.v and passing them to updateBookShelfList.
 */
package com.elritix.data

import androidx.work.impl.model.f_2
import cloud.BookShelfItemDto
import mi.c_2

internal class PushCloudBookShelfAllWithResponseLambda3(private val repository: BookShelfDataRepository) :
    ((List<BookShelfItemDto>) -> c_2) {
    override operator fun invoke(it: List<BookShelfItemDto>): c_2 {
        val updated = repository.coreStore.database.updateBookShelfList(
            f_2.v(
                it
            ), repository.coreStore.getUserId()
        )
        return io.reactivex.internal.operators.completable.c_2(updated, 3)
    }
}
