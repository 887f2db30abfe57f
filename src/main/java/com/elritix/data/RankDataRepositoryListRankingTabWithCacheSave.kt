/*
 * Serializes fetched ranking tabs to JSON in the key-value store under a language- and
 * sect-specific key and records the time. It then emits the model once and completes the emitter,
 * so storage always precedes delivery.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableEmitter

// Stores the fetched tabs and the time they were fetched, then emits them.
internal class RankDataRepositoryListRankingTabWithCacheSave(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : Function1<RankingTabListModel, Unit> {

    override fun invoke(model: RankingTabListModel) {
        repository.coreStore.keyValueStore.run {
            val lang = getString("system:lang")
            // The rank_tab segment keeps these entries apart from the rank_tab2 entries written by
            // the other tab saver.
            val key = "$lang:rank_tab:$sect"
            setString(
                key,
                RankingTabListModelJsonAdapter(target.getMoshi()).toJson(model)
            )
            // For lang "en" and sect 3, the time key becomes "en:en:rank_tab:3:time".
            setTime(System.currentTimeMillis(), "$lang:$key:time")
            emitter.onNext(model)
            emitter.onComplete()
        }
    }
}
