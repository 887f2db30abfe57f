/*
 * Adds a balance refresh to Flowable and Single streams, sending each upstream item through a
 * refresh-balance flow built on the shared CoreStore.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.functions.ObjectHelper

class ApiTransform(val coreStore: CoreStore) {

    fun flowableRefreshBalance(upstream: Flowable<Any>): Flowable<Any> {
        val mapper = RefreshBalanceHandler(
            7,
            FlowableRefreshBalanceFlow(
                coreStore
            )
        )
        ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        // flatMapSingle runs the inner Singles without a concurrency limit, so items may come out
        // in the order their refreshes finish.
        return upstream.flatMapSingle(mapper as io.reactivex.functions.Function<Any, SingleSource<Any>>)
    }

    /**
     * flatMap on a Single waits for that one inner refresh before emitting.
     */
    fun <T : Any> singleRefreshBalance(upstream: Single<T>): Single<T> =
        upstream.flatMap(
            RefreshBalanceHandler(
                6,
                SingleRefreshBalanceFlow(
                    coreStore
                )
            ) as io.reactivex.functions.Function<T, SingleSource<T>>
        )
}
