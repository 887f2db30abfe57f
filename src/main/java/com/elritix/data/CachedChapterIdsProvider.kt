/*
 * Returns the keys of one book's chapter MMKV cache as a sorted set.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import java.util.TreeSet

class CachedChapterIdsProvider(
    private val repository: BookDataRepository,
    private val bookId: Int,
) : () -> Set<String> {

    override fun invoke(): Set<String> {
        // A null key array is treated as empty, so the result is then an empty set.
        val keys = CacheClient.getChapterMmkv(bookId).allKeys() ?: emptyArray<String>()
        // Keys are sorted in string order, so key "10" comes before "9".
        return keys.toCollection(TreeSet())
    }
}
