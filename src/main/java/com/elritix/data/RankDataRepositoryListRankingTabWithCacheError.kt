package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter

// Completes quietly when cached tabs are already there, otherwise passes the error on.
internal class RankDataRepositoryListRankingTabWithCacheError(
    private val rankTabList: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Null or empty cached tabs leave nothing to show, so the subscriber gets the error.
        if (!rankTabList.tabs.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
