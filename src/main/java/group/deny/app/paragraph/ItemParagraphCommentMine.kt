/*
 * A row for the user's own comment. A null remoteComment marks the typing placeholder.
 */
package group.deny.app.paragraph

import com.chad.library.adapter.base.entity.MultiItemEntity
import comment.model.Comment

class ItemParagraphCommentMine(val comment: CommentMine, val remoteComment: Comment?) :
    MultiItemEntity {
    override fun getItemType(): Int = 1
}
