/*
 * Copies id, type, url, title and params from the model into a DeeplinkEvent, in that order.
 */
package com.elritix.data

import app.model.DeeplinkEvent
import com.elritix.data.network.model.DeeplinkEventModel

internal object DeeplinkEventMapper : (DeeplinkEventModel) -> DeeplinkEvent {
    override fun invoke(it: DeeplinkEventModel): DeeplinkEvent {
        return DeeplinkEvent(it.id, it.type, it.url, it.title, it.params)
    }
}
