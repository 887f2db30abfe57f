package com.elritix.data

import com.elritix.data.network.model.MessageModel
import com.facebook.appevents.h_2

import app.model.MessageResult

internal object ReportBookResultMapper : (MessageModel) -> MessageResult {
    /**
     * Same conversion as BlockUserResultMapper; the model goes to h_2.q unchanged.
     */
    override fun invoke(it: MessageModel): MessageResult = h_2.q(it)
}
