package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

object FollowAuthorMapper :
    (MessageModel) -> MessageResult {
    /**
     * The whole result comes from toMessageResult on the model. Nothing is added here.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}
