/*
 * Binds each Comment to a detail_comment_item row: avatar, author, date, tags, HTML content,
 * chapter name, like button and the first reply. Each optional view is set in both directions,
 * because rows are reused and would otherwise keep another comment's values.
 */
package com.lanmevia.i18n.app.ui.comment

import android.text.Html
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.util.CommonUtils
import comment.model.Comment
import com.lanmevia.i18n.app.R
import de.hdodenhof.circleimageview.CircleImageView
import elritix.io.component.widget.IconTextView

internal class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.detail_comment_item) {

  override fun convert(helper: BaseViewHolder, comment: Comment) {
    val replyComments: ArrayList<Comment>? = comment.reply
    val itemAvatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)
    Glide
        .with(itemAvatar.context)
        .load(comment.userAvatar)
        .apply(RequestOptions()
            .error(R.drawable.img_sign_user)
            .placeholder(R.drawable.img_sign_user))
        .into(itemAvatar)

    helper
        .setText(R.id.comment_item_name, comment.userNick)
        .setText(R.id.comment_item_time, CommonUtils.formatDate(comment.timeSeconds * 1000L, "yyyy-MM-dd"))
        .setGone(R.id.comment_item_good_tag, comment.good == 1)
        .setGone(R.id.comment_item_top_tag, comment.top == 1)
        .setGone(R.id.comment_item_vip_tag, comment.isDiscountVip)
        .addOnClickListener(R.id.comment_item_like)
        .setText(R.id.comment_item_content, Html.fromHtml(comment.content))

    comment.chapter?.name?.let {
      if (it.isEmpty()) {
        helper.setText(R.id.comment_item_chapter_name, "")
      } else {
        // A chapter named Ch 3 shows as （Ch 3）, with full-width parentheses.
        helper.setText(R.id.comment_item_chapter_name, String.format("（%s）", it))
      }
    } ?: helper.setText(R.id.comment_item_chapter_name, "")

    helper.getView<IconTextView>(R.id.comment_item_like).let {
      // a voted comment always shows at least one like
      val likeCount = if (comment.isVoted) {
        if (comment.voteNum < 1) 1 else comment.voteNum
      } else {
        comment.voteNum
      }
      it.setText(if (likeCount <= 0) {
        mContext.getString(R.string.label_like)
      } else {
        likeCount.toString()
      })
      it.setIcon(if (comment.isVoted)
        R.drawable.ic_comment_like_fill else R.drawable.ic_comment_like)
      it.isEnabled = !comment.selected
    }

    val hasReply = replyComments != null && !replyComments.isEmpty()
    helper.setGone(R.id.comment_item_replay, hasReply)
    if (hasReply) {
      // Only the first reply is shown, and it is labelled with the detail_author string rather
      // than a name taken from the reply.
      val reply = replyComments!![0]
      helper
          .setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
          .setText(R.id.comment_item_replay_content, reply.content)
          .setText(R.id.comment_item_replay_time, CommonUtils.formatDate(reply.timeSeconds * 1000L, "yyyy-MM-dd"))
    }
  }
}
