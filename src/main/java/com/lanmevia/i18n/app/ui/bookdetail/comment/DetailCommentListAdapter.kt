/*
 * Binds each comment to a row showing the avatar, name, date, tags, HTML content, chapter name,
 * like button and at most one reply. Items are typed Any but cast to Comment, so any other item
 * type throws. The like button is registered as a child click target, which the fragment's like
 * listener reacts to. The like state drawn here is what that listener changes before asking for a
 * redraw.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.text.Html
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import comment.model.Comment
import de.hdodenhof.circleimageview.CircleImageView
import elritix.io.component.widget.IconTextView

class DetailCommentListAdapter
    : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.detail_comment_item) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val comment = item as Comment

        val replys = comment.reply

        val userAvatar = holder.getView<CircleImageView>(R.id.comment_item_avatar)

        // The user_sign image is used both as the placeholder-sized default and as the fallback
        // when the avatar fails to load.
        Glide.with(mContext)
            .load(comment.userAvatar)
            .apply(AppUtils.createSizedRequestOptions(R.drawable.img_sign_user).error(R.drawable.img_sign_user))
            .into(userAvatar)

        // In this adapter library setGone takes a visible flag, so the tags show when the
        // condition is true and the divider shows on every row except the last. Times are stored
        // in seconds and multiplied by 1000 for the millisecond formatter.
        holder.setText(R.id.comment_item_name, comment.userNick)
            .setText(R.id.comment_item_time, CommonUtils.formatDate(comment.timeSeconds * 1000L, "yyyy-MM-dd"))
            .setGone(R.id.comment_item_good_tag, comment.good == 1)
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .setGone(R.id.comment_item_vip_tag, comment.isDiscountVip)
            .addOnClickListener(R.id.comment_item_like)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
            .setGone(R.id.comment_item_interval_line, holder.layoutPosition != data.size - 1)
            .setText(R.id.comment_item_chapter_name,
                comment.chapter?.let {
                    // A non-empty chapter name is wrapped in full-width parentheses; an empty name
                    // or a null chapter leaves the field empty.
                    it.name.let {
                        if (it.isEmpty()) ""
                        else "（%s）".format(it)
                    }
                } ?: "")

        val likeItemView = holder.getView<IconTextView>(R.id.comment_item_like)

        // A voted comment shows at least 1 even if its stored count is 0. Any count of 0 or below
        // shows the like label instead, e.g. not voted with 0 votes shows the label, voted with 0
        // shows "1".
        val voteNumText = (if (comment.isVoted) {
            if (comment.voteNum < 1) 1 else comment.voteNum
        } else {
            comment.voteNum
        }).takeIf { it > 0 }.let {
            it?.toString() ?: mContext.getString(R.string.label_like)
        }

        likeItemView.setText(voteNumText)
        likeItemView.setIcon(
            if (comment.isVoted)
                R.drawable.ic_comment_like_fill
            else
                R.drawable.ic_comment_like
        )

        // Disabling the button after a vote keeps the view consistent with the listener, which
        // ignores voted comments.
        likeItemView.isEnabled = !comment.isVoted

        // True only when the reply list is non-null and non-empty.
        val hasReply = replys.let { it == null || it.isEmpty() }.not()

        holder.setGone(R.id.comment_item_replay, hasReply)

        if (hasReply) {
            // Only the first reply is shown, always labelled with the author string instead of a
            // user name.
            val replyEntity = replys!![0]
            holder.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
                .setText(R.id.comment_item_replay_content, replyEntity.content)
                .setText(R.id.comment_item_replay_time, CommonUtils.formatDate(replyEntity.timeSeconds * 1000L, "yyyy-MM-dd"))
        }
    }
}
