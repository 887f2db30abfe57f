/*
 * Passes a MessageModel to toMessageResult unchanged, the same conversion used by the other
 * message-result mappers.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import app.network.mapper.toMessageResult

import app.model.MessageResult

internal object WebErrorResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
