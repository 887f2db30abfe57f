package com.elritix.data.transform

/**
 * After the balance is refreshed, the flowable goes on with the value that started the refresh.
 */
internal class FlowableRefreshBalanceReturn(private val upstream: Any) : (Any) -> Any {
    override fun invoke(balance: Any): Any = upstream
}
