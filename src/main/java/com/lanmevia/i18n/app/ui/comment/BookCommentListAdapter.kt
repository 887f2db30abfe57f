/*
 * Binds one book comment into a list row: avatar, nickname, relative time, status tags, HTML body,
 * chapter name, like count and the first reply. The adapter only renders; the like view is
 * registered as a child click, so taps on it reach the host list's item child click listener.
 * Every field is set on each bind because rows are recycled.
 */
package com.lanmevia.i18n.app.ui.comment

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
import de.hdodenhof.circleimageview.CircleImageView
import comment.model.Comment

class BookCommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item_new) {
    override fun convert(helper: BaseViewHolder, item: Comment) {
        val replies = item.reply
        val imageView = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        Glide.with(imageView.context)
            .load(item.getUserAvatar())
            .apply(AppUtils.createSizedRequestOptions(R.drawable.img_sign_user).error(R.drawable.img_sign_user))
            .into(imageView)
        // Times are stored in seconds and multiplied by 1000 for formatting. The boolean given to
        // setGone is the visibility condition, so a tag shows only when its flag holds, e.g. good
        // == 1.
        helper.setText(R.id.comment_item_name, item.getUserNick())
            .setText((R.id.comment_item_time), CommonUtils.formatRelativeTime(mContext, (item.getTimeSeconds() * 1000L)))
            .setGone((R.id.comment_item_good_tag), (item.getGood() == 1))
            .setGone((R.id.comment_item_top_tag), (item.getTop() == 1))
            .setGone((R.id.comment_item_vip_tag), item.getDiscountVip())
            .addOnClickListener((R.id.comment_item_like))
            .setText((R.id.comment_item_content), Html.fromHtml(item.getContent()))
        // The chapter text is reset in every branch so a recycled row never keeps another
        // comment's chapter; a name "Ch 3" shows as "（Ch 3）", and an empty name shows nothing.
        val chapter = item.getChapter()
        if (chapter != null) {
            val str = chapter.name
            if ((if (str.length == 0) helper.setText(R.id.comment_item_chapter_name, "") else helper.setText(
                    R.id.comment_item_chapter_name,
                    String.format("（%s）", *java.util.Arrays.copyOf(arrayOf<Any>(str), 1))
                )) == null) {
                helper.setText(R.id.comment_item_chapter_name, "")
            }
        } else {
            helper.setText(R.id.comment_item_chapter_name, "")
        }
        // 点赞
        val tv = helper.getView<TextView>(R.id.label_like_num)
        val img = helper.getView<ImageView>(R.id.label_like_num_img)
        // A voted comment shows at least one like even if its count is still 0; a count of 0 or
        // less hides the number.
        val num = if (item.isVoted()) {
            (if (item.getVoteNum() < 1) 1 else item.getVoteNum())
        } else {
            item.getVoteNum()
        }
        tv.visibility = if (num > 0) View.VISIBLE else View.GONE
        tv.text = (if (num <= 0) "0" else num.toString())
        tv.setTextColor(Color.parseColor(if (item.isVoted()) "#EC5769" else "#888888"))
        img.setBackgroundResource(
            if (item.isVoted()) R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like
        )
        img.visibility = View.VISIBLE
        // 回复
        val hasReplies = replies != null && replies.isNotEmpty()
        helper.setGone(R.id.comment_item_replay, hasReplies)
        // Only the first reply is shown, labelled with the author string rather than the reply's
        // own user.
        if (hasReplies) {
            val reply = replies!![0]
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
                .setText(R.id.comment_item_replay_content, reply.content)
                .setText(R.id.comment_item_replay_time, CommonUtils.formatRelativeTime(mContext, (reply.getTimeSeconds() * 1000L)))
        }
    }
}
