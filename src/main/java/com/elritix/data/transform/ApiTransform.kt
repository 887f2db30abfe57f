package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.y0_2
import io.reactivex.internal.operators.flowable.z_2
import io.reactivex.internal.operators.single.f_2

class ApiTransform(val coreStore: CoreStore) {

    /**
     * Every item starts its own balance fetch and save. When that refresh fails, the item is
     * passed on unchanged.
     */
    fun flowableRefreshBalance(upstream: y0_2): z_2 {
        val mapper = RefreshBalanceHandler(
            7,
            FlowableRefreshBalanceFlow(
                coreStore
            )
        )
        ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        return z_2(upstream, mapper, 1)
    }

    /**
     * The single value is passed on only after the stored balance refresh has been attempted.
     */
    fun singleRefreshBalance(upstream: Single<Any>): SingleSource<Any> =
        f_2(
            upstream,
            RefreshBalanceHandler(
                6,
                SingleRefreshBalanceFlow(
                    coreStore
                )
            ),
            0
        )
}
