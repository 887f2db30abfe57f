package model

import app.model.DeepLinkMessage

/** One page of notifications of a type, with the unread count of every type. */
data class MessageList(
    val messages: List<MessageCount>,
    val pageItems: List<DeepLinkMessage>
)

/** How many notifications of [type] are unread. */
data class MessageCount(val type: Int, val unReadCount: Int)
