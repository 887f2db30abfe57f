package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

object SetUserLangMapper :
    (MessageModel) -> MessageResult {
    /**
     * Delegates wholly to toMessageResult, and no fields are read or changed here.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}
