package group.deny.app.page

import android.graphics.drawable.Drawable

data class DrawableComment(
    val voteDrawable: Boolean,
    val avatar: Drawable,
    val name: String,
    val desc: String,
    val timeString: String,
    val voteNum: String,
    val avatarUrl: String
) {
    /**
     * Returns a new instance that differs only in avatar; every other field is carried over
     * unchanged.
     */
    fun copyWithAvatar(avatar: Drawable) = DrawableComment(
        voteDrawable, avatar, name, desc, timeString, voteNum, avatarUrl
    )
}
