package app.model

/**
 * An event of the event center.
 */
data class ActCenterItem(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val type: Int,
    @JvmField val status: Int,
    @JvmField val link: String,
    @JvmField val hot: Boolean,
    @JvmField val desc: String
)
