/*
 * Builds placeholder book names for a section from a JSON-cached list, and requests a fresh list
 * when the cache is missing or stale. PlaceholderListSaver writes the JSON and a "<key>:time"
 * timestamp, and this provider reads both back. Only each item's bookName is carried into the
 * result.
 */
package com.elritix.data.search

import app.holder.ObjectHolder
import app.user.ApiHolder
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.search.network.model.PlaceholderListModel
import com.elritix.data.search.network.model.PlaceholderListModelJsonAdapter
import com.elritix.data.searchcache.CacheMoshiProvider
import io.reactivex.internal.operators.single.e_2
import rx.SingleTask
import search.BookName
import search.PlaceholderResult
import api.SearchApi
import storage.ChapterApi
import com.evbetor.app.injection.AppUtils

internal class PlaceholderListProvider(
    private val section: Int?,
    private val repo: SearchDataRepository,
    private val num: Int?
) : () -> PlaceholderResult {
    override fun invoke(): PlaceholderResult {
        // A null section falls back to the stored section value, so the cache key and the request
        // use the same id.
        val s = section ?: (repo.store.payload as ObjectHolder).getSectionValue()
        val holder = repo.store.payload as ObjectHolder
        val key = "placeholder_list:$s"
        val json = holder.getString(key)
        // The cached list paired with the time it was saved; 0 when nothing is cached.
        val pair = if (json.isBlank()) {
            Pair(0L, PlaceholderListModel())
        } else {
            val time = ChapterApi.getInstance().getLong("$key:time")
            val moshi = (holder.cacheProvider as CacheMoshiProvider).getMoshi()
            // A null parse result becomes an empty model while the stored time is kept, so a fresh
            // timestamp still suppresses a refetch and an empty result is returned.
            val model = PlaceholderListModelJsonAdapter(moshi).fromJson(json)
            Pair(time, model ?: PlaceholderListModel())
        }
        if (pair.first == 0L || System.currentTimeMillis() - pair.first > repo.cacheDuration) {
            // A null num is sent as 0.
            val single = ((repo.store.apiHolder as ApiHolder).api as SearchApi).placeholderList(s, num ?: 0)
            val consumer = ConsumerWrapper(2, PlaceholderListSaver(repo, s))
            val task = e_2(single, consumer, 1)
            val transform = ExceptionTransform.DEFAULT
            (AppUtils.applyTransform(task) as SingleTask<*>).subscribe()
        }
        return PlaceholderResult(pair.second.items.map {
            BookName().apply { bookName = it.bookName }
        })
    }
}
