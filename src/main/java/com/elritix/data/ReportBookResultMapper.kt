package com.elritix.data

import com.elritix.data.network.model.MessageModel
import app.network.mapper.toMessageResult

import app.model.MessageResult

internal object ReportBookResultMapper : (MessageModel) -> MessageResult {
    /**
     * Same conversion as BlockUserResultMapper; the model goes to toMessageResult unchanged.
     */
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
