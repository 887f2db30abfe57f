package com.elritix.data

import app.model.MessageResult
import com.facebook.appevents.q
import com.elritix.data.network.model.MessageModel

object FollowAuthorMapper :
    (MessageModel) -> MessageResult {
    /**
     * The whole result comes from q on the model. Nothing is added here.
     */
    override fun invoke(it: MessageModel): MessageResult {
        return it.q()
    }
}
