/*
 * Writes its argument, null included, into the ads store's billing state.
 */
package com.evbetor.app.injection

internal object AdsBillingSetterOne : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        RepositoryProvider.adsStore.billingState = value
    }
}
