/*
 * Saves a chapter's author-word model as JSON in an MMKV store for each book, keyed by chapter id.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterAuthorWordModel
import com.elritix.data.network.model.ChapterAuthorWordModelJsonAdapter

class ChapterAuthorWordCacheWriter(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
) : (ChapterAuthorWordModel) -> Unit {
    override fun invoke(model: ChapterAuthorWordModel) {
        val cache = repository.store.keyValueStore
        // The adapter uses the Moshi instance of the repository's key-value store client.
        val adapter: JsonAdapter<ChapterAuthorWordModel> = ChapterAuthorWordModelJsonAdapter(cache.client.moshi())
        val mmkv = MMKV.mmkvWithID("book:$bookId:AuthorWord")
        val json = adapter.toJson(model)
        // Encoding under a chapter id that already exists replaces the earlier JSON.
        mmkv.encode(chapterId.toString(), json)
    }
}
