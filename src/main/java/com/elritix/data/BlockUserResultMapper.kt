package com.elritix.data

import com.elritix.data.network.model.MessageModel
import app.network.mapper.toMessageResult

import app.model.MessageResult

internal object BlockUserResultMapper : (MessageModel) -> MessageResult {
    /**
     * Hands the model to toMessageResult unchanged; this object adds no checks.
     */
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
