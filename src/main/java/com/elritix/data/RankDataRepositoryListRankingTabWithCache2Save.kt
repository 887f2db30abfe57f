/*
 * Persists fetched ranking tabs as JSON in the key-value store and stamps the write time. Only
 * then does it emit the model and complete, so the store is written before subscribers see the
 * data.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter

// Stores the fetched tabs and the time they were fetched, then emits them.
internal class RankDataRepositoryListRankingTabWithCache2Save(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : Function1<RankingTabListModel, Unit> {

    override fun invoke(model: RankingTabListModel) {
        repository.coreStore.keyValueStore.run {
            val lang = getString("system:lang")
            val key = "$lang:rank_tab2:$sect"
            setString(
                key,
                RankingTabListModelJsonAdapter(target.getMoshi()).toJson(model)
            )
            // For lang "en" and sect 3, the tabs sit under "en:rank_tab2:3" and the time under
            // "en:en:rank_tab2:3:time".
            setTime(System.currentTimeMillis(), "$lang:$key:time")
            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
