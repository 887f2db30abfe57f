package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.q
import com.elritix.data.network.model.MessageModel

object SetUserLangMapper :
    (MessageModel) -> MessageResult {
    /**
     * Delegates wholly to q, and no fields are read or changed here.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.q()
    }
}
