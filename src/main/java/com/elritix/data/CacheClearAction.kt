/*
 * An Action that cancels the balance refresh, then clears the caches for these ids, this user and
 * limit.
 */
package com.elritix.data

import io.reactivex.functions.Action

class CacheClearAction(val owner: BookDataRepository, val limit: Int, val ids: IntArray) : Action {
    override fun run() {
        with(owner.coreStore) {
            cancelBalanceRefresh()
            database.clearCaches(ids, getUserId(), limit)
        }
    }
}
