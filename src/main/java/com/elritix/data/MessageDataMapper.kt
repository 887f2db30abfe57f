package com.elritix.data

import app.shared.data.mapper.toDomain
import app.shared.domain.model.MessageData
import com.elritix.data.network.model.MessageDataModel
import io.reactivex.functions.Function

internal object MessageDataMapper : Function<MessageDataModel, MessageData> {
    override fun apply(it: MessageDataModel): MessageData {
        return it.toDomain()
    }
}
