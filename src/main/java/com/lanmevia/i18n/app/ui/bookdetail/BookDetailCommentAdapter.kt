/*
 * Binds each user comment in a list to one fixed row layout: avatar, nickname, relative time,
 * status tags, HTML content, an optional chapter name, a like count and at most one reply. Taps on
 * the like and comment buttons are registered as child clicks for the adapter's owner to handle.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import comment.model.Comment
import de.hdodenhof.circleimageview.CircleImageView

class BookDetailCommentAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(
        R.layout.detail_comment_item_new) {

    override fun convert(helper: BaseViewHolder, it: Comment?) {
        // A null comment leaves the row as it was last bound.
        it?.let { comment ->
            helper.getView<CircleImageView>(R.id.comment_item_avatar).let {
                Glide.with(it.context).load(comment.userAvatar)
                        .apply(AppUtils.createSizedRequestOptions(R.drawable.img_sign_user)
                                .error(R.drawable.img_sign_user))
                        .into(it)
            }
            // Times are stored in seconds and multiplied by 1000 to get milliseconds. Each tag is
            // shown only when its flag holds, for example good == 1.
            helper.setText(R.id.comment_item_name, comment.userNick)
                    .setText(R.id.comment_item_time, CommonUtils.formatRelativeTime(mContext, comment.timeSeconds.times(1000L)))
                    .setText(R.id.comment_item_chapter_name, "")
                    .setGone(R.id.comment_item_good_tag, comment.good == 1)
                    .setGone(R.id.comment_item_top_tag, comment.top == 1)
                    .setGone(R.id.comment_item_vip_tag, comment.discountVip)
                    .addOnClickListener(R.id.comment_item_like)
                    .addOnClickListener(R.id.comment_item_comment)
                    .setText(R.id.comment_item_content, Html.fromHtml(comment.content))
            // The chapter text is rewritten on every bind so a recycled row keeps no old name. A
            // non-empty name shows as （name） in full-width brackets, and an empty or null one
            // shows as blank.
            comment.chapter?.name?.let {
                if (it.isEmpty()) {
                    helper.setText(R.id.comment_item_chapter_name, "")
                } else {
                    helper.setText(R.id.comment_item_chapter_name, String.format("（%s）", it))
                }
            } ?: helper.setText(R.id.comment_item_chapter_name, "")
            val commentLikeNum = helper.getView<TextView>(R.id.label_like_num)
            val commentLikeImg = helper.getView<ImageView>(R.id.label_like_num_img)
            // A voted comment shows at least 1 like. Voted with voteNum 0 gives 1, while not voted
            // with voteNum -3 is shown as 0 below.
            val likeNum = if (comment.isVoted) if (comment.voteNum < 1) 1 else comment.voteNum else comment.voteNum
            commentLikeNum.text = if (likeNum <= 0) "0" else likeNum.toString()
            commentLikeNum.setTextColor(Color.parseColor(if (comment.isVoted) "#EC5769" else "#888888"))
            commentLikeImg.setBackgroundResource(if (comment.isVoted) R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like)
            commentLikeImg.visibility = View.VISIBLE
            // Only the first reply is shown, and it is labelled with the author string rather than
            // its sender's name.
            if (comment.reply.isNullOrEmpty()) {
                helper.setGone(R.id.comment_item_replay, false)
            } else {
                helper.setGone(R.id.comment_item_replay, true)
                val replay = comment.reply!![0]
                helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
                        .setText(R.id.comment_item_replay_content, replay.content)
                        .setText(R.id.comment_item_replay_time, CommonUtils.formatRelativeTime(mContext, replay.timeSeconds.times(1000L)))
            }
        }
    }
}
