package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

/**
 * Same conversion as DLResultMapper: the model goes straight to toMessageResult.
 */
internal object DeleteBookListMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()

}
