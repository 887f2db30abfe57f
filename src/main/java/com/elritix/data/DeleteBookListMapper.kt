package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel

/**
 * Same conversion as DLResultMapper: the model goes straight to h_2.q.
 */
internal object DeleteBookListMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = h_2.q(it)

}
