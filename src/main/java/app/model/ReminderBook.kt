package app.model

/**
 * A book the user asked to be reminded about, with its update state.
 */
data class ReminderBook(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val chapters: Int,
    @JvmField val updateStatus: Int,
    @JvmField val lastChapterId: Int,
    @JvmField val status: Int,
    @JvmField val author: String,
    @JvmField val cover: com.elritix.domain.model.Image?,
    @JvmField val score: Float
)
