/*
 * Same as AdsBillingSetterOne: stores the argument, even null, as billing state.
 */
package com.evbetor.app.injection

internal object AdsBillingSetterTwo : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        RepositoryProvider.adsStore.billingState = value
    }
}
