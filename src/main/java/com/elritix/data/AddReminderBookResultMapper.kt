package com.elritix.data

import app.model.MessageResult
import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel

/**
 * Converts the message through toMessageResult, as the remove mapper does.
 */
object AddReminderBookResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = it.toMessageResult()
}
