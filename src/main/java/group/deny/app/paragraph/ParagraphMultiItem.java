/*
 * Wraps one Comment for a multi-type list adapter; its item type is always 2.
 */
package group.deny.app.paragraph;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import comment.model.Comment;

public final class ParagraphMultiItem implements MultiItemEntity {

    public Comment paragraphData;

    @Override
    public final int getItemType() {
        return 2;
    }
}
