/*
 * Stores a refreshed activity operation list with the current time, the user id and popPosition.
 * It then clears the matching request cache entry.
 */
package com.elritix.data

import com.elritix.common.transform.RequestCache
import com.elritix.data.network.model.ActOperationListModel

private class RefreshActOperationCacheWriter(
    private val repository: BenefitsDataRepository, private val popPosition: Int
) : (ActOperationListModel) -> Unit {
    override fun invoke(t: ActOperationListModel) {
        repository.store.cache.saveActOperation(
            System.currentTimeMillis(),
            repository.store.userId(),
            popPosition,
            t
        )
        // The key includes the position, for example act_operation:2, so only that position's
        // entry is cleared.
        RequestCache.clean("act_operation:$popPosition")
    }
}
