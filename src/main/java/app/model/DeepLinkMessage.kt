/*
 * A notification message with a deep link and an optional book; marking it read returns a copy
 * with readStatus 1 and leaves the original unchanged.
 */
package app.model

data class DeepLinkMessage(
        val id: Int,
        val title: String,
        val content: String,
        val deepLink: String,
        val image: String,
        val dataType: Int,
        val dataId: Int,
        val readStatus: Int,
        val createTime: Long,
        val endTime: Long,
        val book: BookInfo?,
        val allMessageId: String
) {
    /**
     * Declared outside the constructor, so copy() and markAsRead() do not carry it over and every
     * copy starts as true.
     */
    var shown: Boolean = true

    fun markAsRead(): DeepLinkMessage {
        return copy(readStatus = 1)
    }

    /** The message id, as the notification list keys its rows. */
    @JvmField val messageId: Int = id

    companion object {
        @JvmStatic
        fun markAsRead(message: DeepLinkMessage): DeepLinkMessage = message.markAsRead()
    }
}
