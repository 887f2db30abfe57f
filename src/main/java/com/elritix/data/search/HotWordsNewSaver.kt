/*
 * Stores a hot-words response's words under "hot_words_<section>", the key HotWordsNewProvider
 * reads, then invalidates RxStore's shared "hot_words" entry.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.SearchHotModel

internal class HotWordsNewSaver(private val repo: SearchDataRepository, private val section: Int) : (SearchHotModel) -> Unit {
    override fun invoke(it: SearchHotModel) {
        repo.store.payload.saveWordList("hot_words_$section", it.words.toList())
        RxStore.invalidate("hot_words")
    }
}
