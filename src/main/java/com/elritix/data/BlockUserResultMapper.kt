package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.facebook.appevents.h_2

import app.model.MessageResult

internal object BlockUserResultMapper : (MessageModel) -> MessageResult {
    /**
     * Hands the model to h_2.q unchanged; this object adds no checks.
     */
    override fun invoke(it: MessageModel): MessageResult = h_2.q(it)
}
