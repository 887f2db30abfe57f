/*
 * Returns cached hot words for the given section, or for the stored section when none is given,
 * and starts a refresh once the cache is empty or stale. HotWordsSaver stores results under the
 * same "hot_words:" key, which is separate from the underscore key used by HotWordsNewProvider.
 */
package com.elritix.data.search

import app.holder.ObjectHolder
import app.user.ApiHolder
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.internal.operators.single.e_2
import rx.SingleTask
import api.SearchApi
import com.evbetor.app.injection.AppUtils

internal class HotWordsProvider(
    private val section: Int?,
    private val repo: SearchDataRepository
) : () -> List<String> {
    override fun invoke(): List<String> {
        val s = section ?: (repo.store.payload as ObjectHolder).getSectionValue()
        val pair = (repo.store.payload as ObjectHolder).loadPairCache("hot_words:$s")
        if (pair.first == 0L || System.currentTimeMillis() - pair.first > repo.cacheDuration) {
            val single = ((repo.store.apiHolder as ApiHolder).api as SearchApi).hotWords(s)
            val consumer = ConsumerWrapper(0, HotWordsSaver(repo, s))
            val task = e_2(single, consumer, 1)
            val transform = ExceptionTransform.DEFAULT
            (AppUtils.applyTransform(task) as SingleTask<*>).subscribe({ }, { })
        }
        // Returned unfiltered, and read before any refresh was started.
        return pair.second
    }
}
