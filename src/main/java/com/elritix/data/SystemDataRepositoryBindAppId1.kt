/*
 * Maps a MessageModel to a MessageResult through the toMessageResult extension and keeps no state
 * between calls.
 */
package com.elritix.data

import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object SystemDataRepositoryBindAppId1 : (MessageModel) -> MessageResult {

    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}
