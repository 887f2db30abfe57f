/*
 * Maps a MessageModel to a MessageResult with the toMessageResult extension, the same conversion
 * SystemDataRepositoryBindAppId1 performs.
 */
package com.elritix.data

import app.network.mapper.toMessageResult
import com.elritix.data.network.model.MessageModel
import app.model.MessageResult

internal object TrackingDataRepositoryReportInstallReferrerV2Lambda2 : (MessageModel) -> MessageResult {

    override fun invoke(it: MessageModel): MessageResult {
        return it.toMessageResult()
    }
}
