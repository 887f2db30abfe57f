package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel

/**
 * Maps a MessageModel to a MessageResult by passing it straight to h_2.q.
 */
internal object DLResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = h_2.q(it)
}
