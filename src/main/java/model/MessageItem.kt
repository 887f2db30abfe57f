package model

/**
 * One message of the message center: [content] is html, [createTime] is in seconds, [status] is
 * "unread" until the message is read.
 */
data class MessageItem(
    val id: Int,
    val title: String,
    val content: String,
    val createTime: Long,
    val status: String
)
