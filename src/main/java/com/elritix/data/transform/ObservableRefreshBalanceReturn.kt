package com.elritix.data.transform

/**
 * After the balance is refreshed, the observable goes on with the value that started the refresh.
 */
internal class ObservableRefreshBalanceReturn(private val upstream: Any) : (Any) -> Any {
    override fun invoke(balance: Any): Any = upstream
}
