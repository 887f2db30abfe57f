/*
 * Parses the reply body of a shelf push into a list of BookShelfItemDto with the cache client's
 * Moshi.
 */
package com.elritix.data

import cloud.BookShelfItemDto
import com.squareup.moshi.Types
import com.elritix.data.cache.CacheClient
import okhttp3.ResponseBody

internal class PushCloudBookShelfAllWithResponseLambda21(private val repository: BookShelfDataRepository) :
    ((ResponseBody) -> List<BookShelfItemDto>) {
    override operator fun invoke(it: ResponseBody): List<BookShelfItemDto> {
        val keyValueStore = repository.coreStore.keyValueStore
        val json = it.string()
        val moshi = (keyValueStore.cache as CacheClient).getMoshi()
        val type = Types.newParameterizedType(List::class.java, BookShelfItemDto::class.java)
        // The parameterized List type lets Moshi build a list adapter. A JSON null body gives an
        // empty list instead of null.
        return moshi.adapter<List<BookShelfItemDto>>(type).fromJson(json)
            ?: emptyList()
    }
}
