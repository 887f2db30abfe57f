package app.model

/**
 * A badge in the account center: whether it is shown, its text, image and level.
 */
data class BadgeItem(
    @JvmField val show: Boolean,
    @JvmField val image: String,
    @JvmField val isWearing: Boolean,
    @JvmField val level: Int,
    @JvmField val id: Int,
    @JvmField val text: String = ""
) {
    /** The number the hint shows (unread messages and the like): the badge's level field. */
    val count: Int get() = level

    val visible: Boolean get() = show
}
