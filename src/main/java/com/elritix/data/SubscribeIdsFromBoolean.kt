/*
 * Wraps an all-subscribed status in a result with an empty id array, so only the flag carries
 * information.
 */
package com.elritix.data

import domain.SubscribeIdsResult

object SubscribeIdsFromBoolean : (Boolean) -> SubscribeIdsResult {

    override fun invoke(status: Boolean): SubscribeIdsResult =
        SubscribeIdsResult(
            subscribeIds = intArrayOf(),
            allSubscribed = status
        )
}
