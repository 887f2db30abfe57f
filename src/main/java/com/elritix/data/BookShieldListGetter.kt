/*
 * Returns the cached shield list for its book id, reading the repository cache again on each call.
 */
package com.elritix.data

internal class BookShieldListGetter(private val repository: UserDataRepository, private val bookId: Int) : () -> List<Int> {
    override fun invoke(): List<Int> {
        return repository.coreStore.cache.getBookShieldList(bookId)
    }
}
