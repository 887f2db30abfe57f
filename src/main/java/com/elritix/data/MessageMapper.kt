package com.elritix.data

import app.shared.common.mapper.toDomain
import app.shared.domain.model.VoteResult
import com.elritix.data.network.model.MessageModel
import io.reactivex.functions.Function

/**
 * Stateless singleton, so the vote response can be passed straight to map.
 */
internal object MessageMapper : Function<MessageModel, VoteResult> {
    override fun apply(it: MessageModel): VoteResult {
        return it.toDomain()
    }
}
