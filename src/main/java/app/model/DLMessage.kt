package app.model

data class DLMessage(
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
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var shown: Boolean = true

    /**
     * The copy gets shown reset to true, not this instance's value.
     */
    fun markAsRead(): DLMessage {
        return copy(readStatus = 1)
    }
}
