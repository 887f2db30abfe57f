package com.elritix.data

import com.elritix.data.network.model.MessageModel
import app.network.mapper.toMessageResult

import app.model.MessageResult

internal object ChapterIssueResultMapper : (MessageModel) -> MessageResult {
    /**
     * Hands the model to toMessageResult unchanged, like the other message mappers.
     */
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
