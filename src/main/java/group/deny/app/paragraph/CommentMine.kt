package group.deny.app.paragraph

/**
 * The user's own comment held locally. commentTimeSeconds is in seconds, not milliseconds.
 */
data class CommentMine(
    val userAvatar: String = "",
    val commentTimeSeconds: Long = 0,
    val liked: Boolean = false,
    var commentContent: String = "",
    /** Upload state as shown by the adapter: 11 sent, 12 uploading, 13 no state shown, 14 failed. */
    var state: Int = 13
) {
    /** The text, as the comment dialog names it. */
    var content: String
        get() = commentContent
        set(value) {
            commentContent = value
        }
}
