/*
 * Handles an UpTokenEvent by clearing the store's in-memory token, the persisted token and any
 * queued login events.
 */
package com.elritix.data

import app.reader.data.Store
import app.reader.domain.model.UpTokenEvent

class StoreListenUpTokenExpired(private val store: Store) : (UpTokenEvent) -> Unit {

    override fun invoke(it: UpTokenEvent) {
        store.token = null
        store.userStorage.setToken("")
        store.loginEvents.clear()
    }
}
