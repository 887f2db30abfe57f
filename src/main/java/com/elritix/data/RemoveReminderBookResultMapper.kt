package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel

/**
 * Uses the same h_2.q conversion as AddReminderBookResultMapper.
 */
object RemoveReminderBookResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = h_2.q(it)
}
