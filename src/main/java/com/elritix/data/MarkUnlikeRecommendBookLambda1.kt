package com.elritix.data

import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object MarkUnlikeRecommendBookLambda1 : ((MessageModel) -> MessageResult) {
    override operator fun invoke(it: MessageModel): MessageResult {
        // Stateless. The conversion is left entirely to toMessageResult.
        return it.toMessageResult()
    }
}
