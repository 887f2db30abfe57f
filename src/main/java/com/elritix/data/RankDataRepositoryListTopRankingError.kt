package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

// Completes quietly when cached rankings are already there, otherwise passes the error on.
internal class RankDataRepositoryListTopRankingError(
    private val ranking: List<TopRankingModel>,
    private val emitter: FlowableEmitter<List<TopRankingModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // With no cached rankings to show, the subscriber gets the error instead.
        if (!ranking.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
