/*
 * Callback that forwards each subscription ids result to the view model's subscription ids
 * subject.
 */
package com.lanmevia.i18n.app.ui.bookdetail.index

import entity.SubscribeIdsResult

internal class RequestSubscriptionIdsDisposable(private val model: CatalogViewModel) :
    (SubscribeIdsResult) -> Unit {

    override fun invoke(result: SubscribeIdsResult) {
        model.subscriptionIdsSubject.onNext(result)
    }
}
