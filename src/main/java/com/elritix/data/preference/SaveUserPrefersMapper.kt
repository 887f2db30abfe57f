/*
 * Function object turning a MessageModel into a MessageResult by delegating to toMessageResult.
 */
package com.elritix.data.preference

import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object SaveUserPrefersMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult = it.toMessageResult()
}
