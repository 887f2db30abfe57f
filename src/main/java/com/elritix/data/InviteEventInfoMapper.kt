/*
 * Copies status and message into an InviteEventInfo; null data gives null, otherwise code is
 * turned into a string with toString, so 1234 becomes "1234".
 */
package com.elritix.data

import app.model.InviteEventData
import app.model.InviteEventInfo
import com.elritix.data.network.model.InviteEventModel

internal object InviteEventInfoMapper : (InviteEventModel) -> InviteEventInfo {
    override fun invoke(it: InviteEventModel): InviteEventInfo {
        return InviteEventInfo(
            it.status, it.message, it.data?.let { data ->
                InviteEventData(
                    data.id, data.name, data.avatar, data.code.toString()
                )
            }
        )
    }
}
