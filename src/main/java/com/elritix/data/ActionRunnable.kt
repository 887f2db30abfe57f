/*
 * Runs a side effect chosen by kind: 0 and 1 cancel the balance refresh on a BookDataRepository,
 * and any other kind clears the report_ad_convert flag on a BookmarkDataRepository.
 */
package com.elritix.data

import io.reactivex.functions.Action

class ActionRunnable(private val target: Any, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                target as BookDataRepository
                target.coreStore.cancelBalanceRefresh()
            }
            1 -> {
                target as BookDataRepository
                target.coreStore.cancelBalanceRefresh()
            }
            else -> {
                target as BookmarkDataRepository
                target.coreStore.keyValueStore.setBoolean("report_ad_convert", false)
            }
        }
    }
}
