package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleOnErrorReturn

/**
 * A new source is built for every upstream item, and each one calls fetchBalance(). Ten items mean
 * ten network requests.
 */
internal class ObservableRefreshBalanceFlow(private val coreStore: CoreStore) :
    (Any) -> SingleSource<Any> {

    // Fetches the balance, stores it, then emits the original item; on error the item is emitted unchanged.
    override fun invoke(
        upstream: Any
    ): SingleSource<Any> {
        // The value argument is null, so the fallback comes from the mapper. A failed fetch or
        // save therefore finishes with upstream and does not end the outer stream.
        return SingleOnErrorReturn(
            coreStore.network.api.fetchBalance()
                .doOnSuccess(RefreshBalanceHandler(2, ObservableRefreshBalanceUpdate(coreStore)))
                .map(RefreshBalanceHandler(3, ObservableRefreshBalanceReturn(upstream))),
            RefreshBalanceErrorMapper(upstream, 1),
            null
        )
    }
}
