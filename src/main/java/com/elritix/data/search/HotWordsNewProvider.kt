/*
 * Returns the cached hot words for the current section, minus filtered entries, and starts a
 * refresh when that cache is empty or stale. HotWordsNewSaver writes the refreshed list under the
 * same "hot_words_" key read here.
 */
package com.elritix.data.search

import app.holder.ObjectHolder
import app.user.ApiHolder
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.internal.operators.single.e_2
import rx.SingleTask
import api.SearchApi
import com.evbetor.app.injection.AppUtils

internal class HotWordsNewProvider(private val repo: SearchDataRepository) : () -> List<String> {
    override fun invoke(): List<String> {
        val s = (repo.store.payload as ObjectHolder).getSectionValue()
        val pair = (repo.store.payload as ObjectHolder).loadPairCache("hot_words_$s")
        // A zero timestamp, or one older than repo.cacheDuration, triggers a fetch, yet this call
        // still returns the list read above rather than the fetched one.
        if (pair.first == 0L || System.currentTimeMillis() - pair.first > repo.cacheDuration) {
            val single = ((repo.store.apiHolder as ApiHolder).api as SearchApi).hotWordsNew()
            val consumer = ConsumerWrapper(1, HotWordsNewSaver(repo, s))
            val task = e_2(single, consumer, 1)
            val transform = ExceptionTransform.DEFAULT
            (AppUtils.applyTransform(task) as SingleTask<*>).subscribe({ }, { })
        }
        // Any case-insensitive substring match drops a word, so "SEXY" is removed as well as
        // "sex".
        val regex = Regex("(?i)(erotic|sex)")
        val list = mutableListOf<String>()
        pair.second.forEach {
            if (!it.contains(regex)) {
                list.add(it)
            }
        }
        return list
    }
}
