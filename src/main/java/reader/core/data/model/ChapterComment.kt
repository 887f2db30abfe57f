package reader.core.data.model

import android.graphics.drawable.Drawable

/**
 * One comment shown in the end-of-chapter comment panel: the commenter's avatar and name, the
 * text, when it was written, and its likes.
 */
interface ChapterComment {
    fun avatar(): Drawable
    fun userName(): String
    fun content(): String
    fun time(): String
    fun isLiked(): Boolean
    fun likeCount(): String
}
