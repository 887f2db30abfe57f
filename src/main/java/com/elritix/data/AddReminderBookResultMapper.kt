package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel

/**
 * Converts the message through h_2.q, as the remove mapper does.
 */
object AddReminderBookResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel) = h_2.q(it)
}
