/*
 * Binds Comment items to the detail_comment_item layout: avatar, name, date, tag visibility, HTML
 * content, chapter title, like button and the first reply. Times are held in seconds and
 * multiplied by 1000 before being formatted as year-month-day. The like view is registered as a
 * child click target, so its clicks go to the adapter's item child listener, and it is disabled
 * once the comment is voted.
 */
package com.evbetor.app.ui.comment;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.content.domain.model.Comment;
import com.content.domain.model.CommentChapter;
import com.support.tools.util.RxUtils;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import e1.b.f.a.r.c.x1;

import h.e.a.r.e;
import h.j.a.c.e.l.x.c;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import elritix.io.component.widget.IconTextView;

public final class CommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.detail_comment_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Comment comment) {
        if (helper == null) {
            Intrinsics.a("helper");
            throw null;
        }
        if (comment == null) {
            Intrinsics.a("comment");
            throw null;
        }
        List<Comment> replies = comment.replies;
        CircleImageView avatar = helper.getView(R.id.comment_item_avatar);
        Intrinsics.a(avatar, "avatar");
        x1.b(avatar.getContext()).a(comment.avatar).a_8(((e) RxUtils.placeholderOptions(R.drawable.img_sign_user)).a(R.drawable.img_sign_user)
                ).a(avatar);
        // Each tag shows only when its flag holds: good and top when equal to 1, vip when true;
        // otherwise the view is gone.
        helper.setText(R.id.comment_item_name, comment.userName)
                .setText(R.id.comment_item_time, c.a(comment.time * 1000L, "yyyy-MM-dd"))
                .setGone(R.id.comment_item_good_tag, comment.good == 1)
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .setGone(R.id.comment_item_vip_tag, comment.vip)
                .addOnClickListener(R.id.comment_item_like)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.content));
        String format;
        if (comment.chapter != null) {
            CommentChapter chapterInfo = comment.chapter;
            // An empty title leaves the chapter field blank; otherwise the title is wrapped in
            // full-width brackets.
            boolean isEmpty = chapterInfo.title.length() == 0;
            BaseViewHolder chapterHolder;
            if (!isEmpty) {
                CommentChapter chapterInfo2 = comment.chapter;
                format = String.format("（%s）", chapterInfo2 != null ? chapterInfo2.title : null);
                Intrinsics.a(format, "java.lang.String.format(this, *args)");
                chapterHolder = helper.setText(R.id.comment_item_chapter_name, format);
            } else {
                chapterHolder = helper.setText(R.id.comment_item_chapter_name, "");
            }
            if (chapterHolder == null) {
                helper.setText(R.id.comment_item_chapter_name, "");
            }
        } else {
            helper.setText(R.id.comment_item_chapter_name, "");
        }
        IconTextView likeView = helper.getView(R.id.comment_item_like);
        // A voted comment shows at least 1 like even if the stored count is 0. Voted with voteNum
        // 0 gives 1, while unvoted with 0 shows the like label instead of a number.
        int finalVoteNum = comment.voted ? Math.max(comment.voteNum, 1) : comment.voteNum;
        String str;
        if (finalVoteNum <= 0) {
            str = mContext.getString(R.string.label_like);
        } else {
            str = String.valueOf(finalVoteNum);
        }
        Intrinsics.a(str, "if(finalVoteNum <= 0) mC…e finalVoteNum.toString()");
        likeView.setText(str);
        likeView.setIcon(comment.voted ? R.drawable.ic_comment_like_fill : R.drawable.ic_comment_like);
        Intrinsics.a(likeView, "likeView");
        // Disabling keeps the button from being pressed again once the comment is voted.
        likeView.setEnabled(!comment.voted);
        boolean isCheck = replies == null ? false : !replies.isEmpty();
        // The reply block is visible only when replies is non-null and non-empty, the same test as
        // isCheck.
        helper.setGone(R.id.comment_item_replay, !(replies == null || replies.isEmpty()));
        if (isCheck) {
            if (replies == null) {
                Intrinsics.a();
                throw null;
            }
            // Only the first reply is shown, labelled with the detail_author string rather than a
            // name taken from the reply.
            Comment reply = replies.get(0);
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_author))
                    .setText(R.id.comment_item_replay_content, reply.content)
                    .setText(R.id.comment_item_replay_time, c.a(reply.time * 1000L, "yyyy-MM-dd"));
        }
    }
}
