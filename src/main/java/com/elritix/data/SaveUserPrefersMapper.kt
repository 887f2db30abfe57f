package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

object SaveUserPrefersMapper :
    (MessageModel) -> MessageResult {
    /**
     * The result is exactly what toMessageResult returns for this model.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}
