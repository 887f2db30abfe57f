/*
 * Saves fetched top rankings as a JSON list under a language- and sect-specific key and records
 * when they were written. It then emits the list once and completes, so the stored copy exists
 * before subscribers get the data.
 */
package com.elritix.data

import app.util.Utils
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

// Stores the fetched top rankings and the time they were fetched, then emits them.
internal class RankDataRepositoryListTopRankingSave(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : Function1<List<TopRankingModel>, Unit> {

    override fun invoke(list: List<TopRankingModel>) {
        repository.coreStore.keyValueStore.run {
            val lang = getString("system:lang")
            val key = "$lang:top-ranking-list:$sect"
            setString(
                key,
                Utils.toJsonList(
                    target.getMoshi(),
                    TopRankingModel::class.java,
                    list
                )
            )
            // Here the time key does not repeat lang: for "en" and sect 3 it is
            // "en:top-ranking-list:3:time".
            setTime(System.currentTimeMillis(), "$key:time")
            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
