package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

/**
 * Uses the same toMessageResult conversion as AddReminderBookResultMapper.
 */
object RemoveReminderBookResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = it.toMessageResult()
}
