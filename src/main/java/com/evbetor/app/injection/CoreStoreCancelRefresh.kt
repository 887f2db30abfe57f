/*
 * Cancels the core store's refresh each time it is invoked.
 */
package com.evbetor.app.injection

internal object CoreStoreCancelRefresh : ()-> Unit {
    override fun invoke() {
        RepositoryProvider.coreStore.cancelRefresh()
    }
}
