/*
 * Ignores the received MessageModel and only calls store.refreshUser(), as a side-effect callback.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

private class RequestBenefitsCacheClearer(private val repository: BenefitsDataRepository) :
    (MessageModel) -> Unit {
    override fun invoke(t: MessageModel) {
        repository.store.refreshUser()
    }
}
