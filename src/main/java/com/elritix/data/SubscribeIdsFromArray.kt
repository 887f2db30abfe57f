/*
 * Wraps an array of subscribed ids in a result whose allSubscribed flag is always false.
 */
package com.elritix.data

import domain.SubscribeIdsResult

object SubscribeIdsFromArray : (IntArray) -> SubscribeIdsResult {

    override fun invoke(ids: IntArray): SubscribeIdsResult =
        SubscribeIdsResult(
            subscribeIds = ids,
            allSubscribed = false
        )
}
