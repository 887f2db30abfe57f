package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.q
import com.elritix.data.network.model.MessageModel

object SaveUserPrefersMapper :
    (MessageModel) -> MessageResult {
    /**
     * The result is exactly what q returns for this model.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.q()
    }
}
