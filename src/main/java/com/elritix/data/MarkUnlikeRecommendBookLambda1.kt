package com.elritix.data

import com.facebook.appevents.h_2
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object MarkUnlikeRecommendBookLambda1 : ((MessageModel) -> MessageResult) {
    override operator fun invoke(it: MessageModel): MessageResult {
        // Stateless. The conversion is left entirely to h_2.q.
        return h_2.q(it)
    }
}
