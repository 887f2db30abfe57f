package app.model

/**
 * A monthly card the user owns.
 */
data class CardListItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val expiry: Long,
    @JvmField val days: Int,
    @JvmField val desc: String,
    @JvmField val image: String,
    @JvmField val status: Int,
    @JvmField val type: Int
)
