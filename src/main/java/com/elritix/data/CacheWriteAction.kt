/*
 * Saves a book chapter's paragraph map through the key-value store when run as an Rx Action,
 * stamped with the current time and user id.
 */
package com.elritix.data

class CacheWriteAction(
        val repository: BookDataRepository,
        val bookId: Int,
        val chapterId: Int,
        val data: MutableMap<String, Int>
) : io.reactivex.functions.Action {

    override fun run() {
        repository.coreStore.let {
            it.keyValueStore.saveParagraphs(bookId, chapterId, data, System.currentTimeMillis(), it.getUserId())
        }
    }
}
