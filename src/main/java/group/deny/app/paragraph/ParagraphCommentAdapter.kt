/*
 * Renders a paragraph's comment list. The user's own comments are item type 1, as
 * ItemParagraphCommentMine, and other users' comments are type 2, as ParagraphMultiItem.
 * addPendingComment puts a typing placeholder at position 0: an own-comment item with no server
 * Comment. isPlaceholderAtTop lets callers check for that item before they insert again. convert
 * binds each row. An own comment without a server copy is drawn from its local CommentMine and
 * upload state. Own comments with a server copy, and all comments by other users, are drawn from
 * server data. Child clicks are registered only on the like counts and the upload-error marker, so
 * only those views reach OnItemChildClickListener.
 */
package group.deny.app.paragraph

import android.graphics.Color
import android.text.Html
import android.text.format.DateUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.R
import de.hdodenhof.circleimageview.CircleImageView
import toolkit.android.ui.util.DensityUtils
import java.util.ArrayList

/**
 * The backing list is a mutable ArrayList, and addPendingComment depends on that to insert
 * straight into data.
 */
class ParagraphCommentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {
    /**
     * The view types must match getItemType. ItemParagraphCommentMine returns 1, so own comments
     * inflate the mine layout.
     */
    init {
        addItemType(1, R.layout.item_paragraph_comment_mine)
        addItemType(2, R.layout.item_paragraph_comment)
    }

    /**
     * Inserts a placeholder item for the comment being typed.
     */
    fun addPendingComment() {
        // Only position 0 is checked, so a second call while the placeholder is still first adds
        // nothing.
        if (!isPlaceholderAtTop()) {
            // The placeholder takes the signed-in user's avatar, or an empty URL when there is no
            // user. It also gets fixed text, the current time in seconds, a null remoteComment and
            // the default state 13, which shows no upload status.
            data.add(
                0, ItemParagraphCommentMine(
                    CommentMine(
                        userAvatar = RepositoryProvider.getUser()?.avatar ?: "",
                        commentContent = "正在输入...",
                        commentTimeSeconds = System.currentTimeMillis() / 1000
                    ), null
                )
            )
            // Writing into data bypasses the base adapter's add helpers, so the RecyclerView has
            // to be told here or it will not show the new row.
            notifyItemInserted(0)
        }
    }

    /**
     * Has placeholder for pending comment at top of list.
     */
    /** isPlaceholderAtTop() as the comment dialog reads it. */
    @get:JvmName("placeholderAtTop")
    val isPlaceholderAtTop: Boolean get() = isPlaceholderAtTop()

    /**
     * Returns true only when the list is not empty and its first item is an own comment with no
     * server Comment. The size check comes first, so an empty list returns false without reading
     * data[0].
     */
    fun isPlaceholderAtTop(): Boolean {
        return data.size > 0 && data[0] is ItemParagraphCommentMine
                && (data[0] as ItemParagraphCommentMine).remoteComment == null
    }

    /**
     * Switches on the view type that the base adapter got from getItemType and casts item to
     * match. A type 1 row holding any other class would throw ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                val mine = item as ItemParagraphCommentMine
                val remoteComment = mine.remoteComment
                // With no server copy, the avatar, text and status all come from the local
                // CommentMine.
                if (remoteComment == null) {
                    val ivHead = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                    // Glide loads the avatar URL into the circular view, and error() shows the
                    // default account drawable if the load fails.
                    Glide.with(mContext).load(mine.comment.userAvatar)
                        .apply(
                            com.evbetor.app.injection.AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                                .error(R.drawable.account_center_img_user)
                        )
                        .into(ivHead)
                    // The content is parsed as HTML, so its markup is rendered rather than shown
                    // literally. The name is always the fixed title string for the user's own
                    // comment.
                    helper.setText(R.id.comment_item_content, Html.fromHtml(mine.comment.commentContent))
                        .setText(R.id.comment_item_name, R.string.paragraph_comment_item_mine_title)
                    // The state picks which status views to show. 11 shows the sent layout with
                    // like count and time, 12 the uploading indicator, 13 nothing, and 14 a
                    // clickable error marker.
                    when (mine.comment.state) {
                        11 -> {
                            val tv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num_mine)
                            val liked = mine.comment.liked
                            // A local comment has no server vote count, so the count comes from
                            // the liked flag alone: 1 if liked, otherwise 0.
                            val likeCount = if (liked) 1 else 0
                            val voteDrawable =
                                ContextCompat.getDrawable(
                                    mContext,
                                    if (liked) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                                )
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so the bounds are set to its minimum size first.
                            if (voteDrawable != null) {
                                voteDrawable.setBounds(
                                    0,
                                    0,
                                    voteDrawable.minimumWidth,
                                    voteDrawable.minimumHeight
                                )
                            }
                            tv.setCompoundDrawables(null, null, voteDrawable, null)
                            // The gap between the number and the icon is 2dp only for a positive
                            // count. For example, an unliked local comment gets 0.
                            tv.compoundDrawablePadding =
                                if (likeCount > 0) DensityUtils.dpToPx(2f).toInt() else 0
                            // setGone(id, true) shows a view and setGone(id, false) removes it
                            // from the layout, while setVisible(false) makes a view INVISIBLE so
                            // it keeps its space. The time reads "just now" for up to 60 seconds.
                            // A comment 90 seconds old instead goes to DateUtils, which formats a
                            // relative span at minute resolution.
                            helper.setGone(R.id.comment_item_state_success, true)
                                .setGone(R.id.comment_item_state_uploading_group, false)
                                .setGone(R.id.comment_item_state_uploading, false)
                                .setVisible(R.id.comment_item_state_error, false)
                                .setText(
                                    R.id.comment_item_time,
                                    if (System.currentTimeMillis() / 1000 - mine.comment.commentTimeSeconds <= 60L) mContext.getString(
                                        R.string.paragraph_comment_time_just_now
                                    ) else DateUtils.getRelativeTimeSpanString(
                                        mine.comment.commentTimeSeconds * 1000,
                                        System.currentTimeMillis(),
                                        DateUtils.MINUTE_IN_MILLIS
                                    )
                                ).addOnClickListener(R.id.comment_item_like_num_mine)
                                .setText(
                                    R.id.comment_item_like_num_mine,
                                    if (likeCount > 0) likeCount.toString() else "0"
                                )
                                .setTextColor(
                                    R.id.comment_item_like_num_mine,
                                    if (liked) Color.parseColor("#EC5769") else Color.parseColor("#979797")
                                )
                        }
                        // Uploading: shows the uploading group and its indicator and hides the
                        // success views.
                        12 -> helper.setGone(R.id.comment_item_state_success, false)
                            .setGone(R.id.comment_item_state_uploading_group, true)
                            .setGone(R.id.comment_item_state_uploading, true)
                            .setVisible(R.id.comment_item_state_error, false)
                        // No status at all, which is the state a new placeholder starts in.
                        13 -> helper.setGone(R.id.comment_item_state_success, false)
                            .setGone(R.id.comment_item_state_uploading_group, false)
                            .setGone(R.id.comment_item_state_uploading, false)
                            .setVisible(R.id.comment_item_state_error, false)
                        // Failed: the group stays and the indicator goes. The error marker shows
                        // and is registered for child clicks.
                        14 -> helper.setGone(R.id.comment_item_state_success, false)
                            .setGone(R.id.comment_item_state_uploading_group, true)
                            .setGone(R.id.comment_item_state_uploading, false)
                            .setVisible(R.id.comment_item_state_error, true)
                            .addOnClickListener(R.id.comment_item_state_error)
                    }
                } else {
                    // An own comment the server knows about is drawn from that Comment, and always
                    // in the sent layout.
                    val ivHead = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                    Glide.with(mContext).load(remoteComment.userAvatar)
                        .apply(
                            com.evbetor.app.injection.AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                                .error(R.drawable.account_center_img_user)
                        )
                        .into(ivHead)
                    val tv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num_mine)

                    // When the viewer has voted, the count shown is at least 1. For example, voted
                    // with voteNum 0 shows 1, and not voted with voteNum 0 shows 0.
                    val voteNum =
                        if (remoteComment.isVoted())
                            (if (remoteComment.voteNum < 1) 1 else remoteComment.voteNum)
                        else remoteComment.voteNum
                    val voteDrawable = ContextCompat.getDrawable(
                        mContext,
                        if (remoteComment.isVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                    )
                    if (voteDrawable != null) {
                        voteDrawable.setBounds(
                            0,
                            0,
                            voteDrawable.minimumWidth,
                            voteDrawable.minimumHeight
                        )
                    }
                    // The drawable goes on the right of the count. Padding is added only when
                    // there is a number above zero to separate it from.
                    tv.setCompoundDrawables(null, null, voteDrawable, null)
                    tv.compoundDrawablePadding =
                        if (voteNum > 0) DensityUtils.dpToPx(2f).toInt() else 0
                    // timeSeconds is in seconds. Multiplying by 1000L gives DateUtils the Long
                    // milliseconds it expects, and ages up to 60 seconds read "just now".
                    helper.setText(R.id.comment_item_name, R.string.paragraph_comment_item_mine_title)
                        .setText(
                            R.id.comment_item_time,
                            if (System.currentTimeMillis() / 1000 - remoteComment.timeSeconds <= 60L) mContext.getString(
                                R.string.paragraph_comment_time_just_now
                            ) else DateUtils.getRelativeTimeSpanString(
                                remoteComment.timeSeconds * 1000L,
                                System.currentTimeMillis(),
                                DateUtils.MINUTE_IN_MILLIS
                            )
                        ).addOnClickListener(R.id.comment_item_like_num_mine)
                        .setText(R.id.comment_item_content, Html.fromHtml(remoteComment.content))
                        .setText(
                            R.id.comment_item_like_num_mine,
                            if (voteNum > 0) voteNum.toString() else "0"
                        )
                        .setTextColor(
                            R.id.comment_item_like_num_mine,
                            if (remoteComment.isVoted()) Color.parseColor("#EC5769") else Color.parseColor("#979797")
                        )
                    // Server-backed rows hide the uploading and error views whatever state the
                    // local CommentMine holds.
                    helper.setGone(R.id.comment_item_state_success, true)
                        .setGone(R.id.comment_item_state_uploading_group, false)
                        .setGone(R.id.comment_item_state_uploading, false)
                        .setVisible(R.id.comment_item_state_error, false)
                }
            }
            2 -> {
                // Other users' rows differ from server-backed own rows in three ways: they show
                // the author's nickname instead of the fixed title, they use the
                // comment_item_like_num id, and they have no status views.
                val other = item as ParagraphMultiItem
                val ivHead = helper.getView<CircleImageView>(R.id.comment_item_avatar)
                Glide.with(mContext).load(other.paragraphData.userAvatar)
                    .apply(
                        com.evbetor.app.injection.AppUtils.createSizedRequestOptions(R.drawable.account_center_img_user)
                            .error(R.drawable.account_center_img_user)
                    )
                    .into(ivHead)
                val tvLikeNum = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
                // The same rule as for own comments: a voted comment shows a count of at least 1.
                val voteNum =
                    if (other.paragraphData.isVoted())
                        (if (other.paragraphData.voteNum < 1) 1 else other.paragraphData.voteNum)
                    else other.paragraphData.voteNum
                val voteDrawable = ContextCompat.getDrawable(
                    mContext,
                    if (other.paragraphData.isVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
                )
                if (voteDrawable != null) {
                    voteDrawable.setBounds(
                        0,
                        0,
                        voteDrawable.minimumWidth,
                        voteDrawable.minimumHeight
                    )
                }
                tvLikeNum.setCompoundDrawables(null, null, voteDrawable, null)
                tvLikeNum.compoundDrawablePadding =
                    if (voteNum > 0) DensityUtils.dpToPx(2f).toInt() else 0
                // The child click on comment_item_like_num is the id CommentListListener matches
                // before it calls addLike for this position.
                helper.setText(R.id.comment_item_name, other.paragraphData.userNick)
                    .setText(
                        R.id.comment_item_time,
                        if (System.currentTimeMillis() / 1000 - other.paragraphData.timeSeconds <= 60L) mContext.getString(
                            R.string.paragraph_comment_time_just_now
                        ) else DateUtils.getRelativeTimeSpanString(
                            other.paragraphData.timeSeconds * 1000L,
                            System.currentTimeMillis(),
                            DateUtils.MINUTE_IN_MILLIS
                        )
                    )
                    .addOnClickListener(R.id.comment_item_like_num)
                    .setText(R.id.comment_item_content, Html.fromHtml(other.paragraphData.content))
                    .setText(
                        R.id.comment_item_like_num,
                        if (voteNum > 0) voteNum.toString() else "0"
                    )
                    .setTextColor(
                        R.id.comment_item_like_num,
                        if (other.paragraphData.isVoted()) Color.parseColor("#EC5769") else Color.parseColor("#979797")
                    )
            }
        }
    }
}
