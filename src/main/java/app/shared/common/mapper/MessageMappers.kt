package app.shared.common.mapper

import app.shared.domain.model.VoteResult
import com.elritix.data.network.model.MessageModel

/** The vote answer carried by a plain server message. */
fun MessageModel.toDomain(): VoteResult = VoteResult(code, message)
