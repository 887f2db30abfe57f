package com.elritix.data.preference

import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object SaveUserPrefersMapper : (MessageModel) -> MessageResult {
    /**
     * Same response conversion as savePreferenceSetting, so save results map alike.
     */
    override fun invoke(it: MessageModel): MessageResult = h_2.q(it)
}
