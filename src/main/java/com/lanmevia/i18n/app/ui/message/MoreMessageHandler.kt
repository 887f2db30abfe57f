package com.lanmevia.i18n.app.ui.message

import model.MessageList
import resource.Resource
import resource.ResultState

internal class MoreMessageHandler(private val model: NotificationViewModel) : (MessageList) -> Unit {
    override fun invoke(o: MessageList) {
        if (o.pageItems.isNotEmpty()) {
            model.unReadCount =
                o.messages.find { it.type == model.messageType }?.unReadCount ?: 0
            model.moreMessageSubject.onNext(Resource(ResultState.Success, o))
        } else {
            model.moreMessageSubject.onNext(Resource(ResultState.Empty, null))
        }

    }

}
