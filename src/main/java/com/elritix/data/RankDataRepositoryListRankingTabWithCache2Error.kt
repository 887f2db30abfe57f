package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.FlowableEmitter

// Completes quietly when cached tabs are already there, otherwise passes the error on.
internal class RankDataRepositoryListRankingTabWithCache2Error(
    private val rankTabList: RankingTabListModel,
    private val emitter: FlowableEmitter<RankingTabListModel>
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // Empty cached tabs leave nothing to fall back on, so the error is passed on.
        if (rankTabList.tabs.isEmpty()) {
            emitter.onError(throwable)
        } else {
            emitter.onComplete()
        }
    }
}
