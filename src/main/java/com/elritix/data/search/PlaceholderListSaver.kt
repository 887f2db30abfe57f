/*
 * Persists a placeholder list as JSON under "placeholder_list:<section>", plus a save time under
 * "<key>:time" that PlaceholderListProvider compares against cacheDuration, then invalidates
 * RxStore's "placeholder_list" entry.
 */
package com.elritix.data.search

import app.holder.ObjectHolder
import com.elritix.common.transform.RxStore
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import com.elritix.data.searchcache.CacheMoshiProvider
import storage.ChapterApi

internal class PlaceholderListSaver(private val repo: SearchDataRepository, private val sectionId: Int) : (PlaceholderListModel) -> Unit {
    override fun invoke(it: PlaceholderListModel) {
        val holder = repo.store.payload as ObjectHolder
        val key = "placeholder_list:$sectionId"
        // Uses the same Moshi-backed adapter type that the provider parses with, so the written
        // JSON can be read back.
        val json = PlaceholderListModelJsonAdapter((holder.cacheProvider as CacheMoshiProvider).getMoshi()).toJson(it)
        ChapterApi.getInstance().putString(key, json)
        // Milliseconds, matching the provider's System.currentTimeMillis() comparison.
        val time = System.currentTimeMillis()
        ChapterApi.getInstance().putLong(time, "$key:time")
        RxStore.invalidate("placeholder_list")
    }
}
