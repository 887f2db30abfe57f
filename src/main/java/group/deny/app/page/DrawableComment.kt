/*
 * An immutable ChapterComment whose interface getters return its own fields, so the comment is
 * fully built before it is handed on. copyWithAvatar swaps in a new avatar and keeps every other
 * field. The static companion form gives Java callers the same copy.
 */
package group.deny.app.page

import android.graphics.drawable.Drawable
import reader.core.data.model.ChapterComment

data class DrawableComment(
    val voteDrawable: Boolean,
    val avatar: Drawable,
    val name: String,
    val desc: String,
    val timeString: String,
    val voteNum: String,
    val avatarUrl: String
) : ChapterComment {
    fun copyWithAvatar(avatar: Drawable) = DrawableComment(
        voteDrawable, avatar, name, desc, timeString, voteNum, avatarUrl
    )

    override fun avatar(): Drawable = avatar
    override fun userName(): String = name
    override fun content(): String = desc
    override fun time(): String = timeString
    /**
     * The liked state is read from the voteDrawable flag.
     */
    override fun isLiked(): Boolean = voteDrawable
    override fun likeCount(): String = voteNum

    companion object {
        @JvmStatic
        fun copyWithAvatar(comment: DrawableComment, avatar: Drawable) = comment.copyWithAvatar(avatar)
    }
}
