/*
 * Function object that maps a MessageModel to a MessageResult through toMessageResult.
 */
package com.elritix.data.preference

import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object SaveUserReadingPrefersMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
