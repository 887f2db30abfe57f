package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

// Completes quietly when cached rank names are already there, otherwise passes the error on.
internal class RankDataRepositoryListRankingTypeWithCacheError(
    private val rankName: List<RankNameModel>,
    private val emitter: FlowableEmitter<List<RankNameModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // A null or empty cached list leaves nothing to show, so the subscriber gets the error.
        if (!rankName.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
