/*
 * Writes the fetched rank names to the key-value store as a JSON list under a language- and
 * sect-specific key and stamps the write time. It then emits the same list once and completes, so
 * the cache is in place before subscribers react.
 */
package com.elritix.data

import app.util.Utils
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

// Stores the fetched rank names and the time they were fetched, then emits them.
internal class RankDataRepositoryListRankingTypeWithCacheSave(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : Function1<List<RankNameModel>, Unit> {

    override fun invoke(list: List<RankNameModel>) {
        repository.coreStore.keyValueStore.run {
            val lang = getString("system:lang")
            val key = "$lang:rank_name:$sect"
            // Element class passed to Utils.toJsonList so Moshi knows how to serialize each item
            // of the list.
            val listOfMyData = RankNameModel::class.java
            setString(
                key,
                Utils.toJsonList(
                    target.getMoshi(),
                    listOfMyData,
                    list
                )
            )
            // For lang "en" and sect 3, the names sit under "en:rank_name:3" and the time under
            // "en:en:rank_name:3:time".
            setTime(System.currentTimeMillis(), "$lang:$key:time")
            emitter.onNext(list)
            emitter.onComplete()
        }
    }
}
