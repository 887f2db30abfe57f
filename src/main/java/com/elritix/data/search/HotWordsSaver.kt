/*
 * Saves a fetched word array under "hot_words:<section>", matching HotWordsProvider's key, then
 * invalidates RxStore's "hot_words" entry.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore

internal class HotWordsSaver(private val repo: SearchDataRepository, private val section: Int) : (Array<String>) -> Unit {
    override fun invoke(it: Array<String>) {
        repo.store.payload.saveWordList("hot_words:$section", it.toList())
        RxStore.invalidate("hot_words")
    }
}
