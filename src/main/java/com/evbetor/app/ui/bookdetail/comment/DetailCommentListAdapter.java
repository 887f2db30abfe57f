/*
 * Fills each detail_comment_item row from one Comment: avatar, name, date, tags, HTML content,
 * chapter title, like button and the first reply. BaseQuickAdapter calls convert with the row's
 * holder for each row it binds. Whether the divider shows depends on the row's position against
 * getData(). A null holder or comment raises an exception before any view is touched.
 */
package com.evbetor.app.ui.bookdetail.comment;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmevia.i18n.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import e1.b.f.a.r.c.x1;

import h.b.b.a.a;
import h.e.a.r.e;
import h.j.a.c.e.l.x.c;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import shared.data.domain.model.Chapter;
import shared.data.domain.model.Comment;

import elritix.io.component.widget.IconTextView;

public final class DetailCommentListAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder baseViewHolder, Comment comment) {
        int finalVoteNum;
        boolean hasReply = true;
        if (baseViewHolder == null) {
            Intrinsics.a("helper");
            throw null;
        } else if (comment != null) {
            List<Comment> replies = comment.replies;
            CircleImageView avatarView = (CircleImageView) baseViewHolder.getView(R.id.comment_item_avatar);
            x1.b(this.mContext).a(comment.avatar).a_8(((e) a.a(R.drawable.img_sign_user)).a(R.drawable.img_sign_user)).a(avatarView);
            // setGone shows a view when its flag is true and hides it otherwise. The good and top
            // tags show only for the value 1, and the VIP tag shows when vip is true. The divider
            // shows on every row but the last: in a 3-item list, rows 0 and 1 get one. The comment
            // time is in seconds, so it is multiplied by 1000 before going to c.a with the
            // yyyy-MM-dd pattern. Taps on the like view reach the adapter's child-click callback.
            baseViewHolder.setText(R.id.comment_item_name, comment.userName).setText(R.id.comment_item_time, c.a(((long) comment.time) * 1000, "yyyy-MM-dd")).setGone(R.id.comment_item_good_tag, comment.good == 1).setGone(R.id.comment_item_top_tag, comment.top == 1).setGone(R.id.comment_item_vip_tag, comment.vip).addOnClickListener(R.id.comment_item_like).setText(R.id.comment_item_content, Html.fromHtml(comment.content)).setGone(R.id.comment_item_interval_line, baseViewHolder.getLayoutPosition() != getData().size() - 1);
            Chapter chapter = comment.chapter;
            if (chapter != null) {
                BaseViewHolder chapterHolder;
                // An empty title clears the label. Otherwise the title is wrapped in full-width
                // brackets, so Chapter 5 becomes （Chapter 5）.
                if (chapter.title.length() == 0) {
                    chapterHolder = baseViewHolder.setText(R.id.comment_item_chapter_name, "");
                } else {
                    Chapter commentChapter = comment.chapter;
                    Object[] args = {commentChapter != null ? commentChapter.title : null};
                    String format = String.format("（%s）", Arrays.copyOf(args, args.length));
                    Intrinsics.a(format, "java.lang.String.format(this, *args)");
                    chapterHolder = baseViewHolder.setText(R.id.comment_item_chapter_name, format);
                }
                if (chapterHolder == null) {
                    baseViewHolder.setText(R.id.comment_item_chapter_name, "");
                }
            } else {
                // A comment without a chapter clears the label, so a reused row never keeps an
                // earlier comment's title.
                baseViewHolder.setText(R.id.comment_item_chapter_name, "");
            }
            IconTextView iconTextView = (IconTextView) baseViewHolder.getView(R.id.comment_item_like);
            // A liked comment shows at least 1 vote. Liked with voteNum 0 shows 1, while unliked
            // with voteNum 0 falls back to the label_like text.
            if (comment.liked) {
                finalVoteNum = Math.max(comment.voteNum, 1);
            } else {
                finalVoteNum = comment.voteNum;
            }
            String likeText;
            if (finalVoteNum <= 0) {
                likeText = this.mContext.getString(R.string.label_like);
            } else {
                likeText = String.valueOf(finalVoteNum);
            }
            Intrinsics.a(likeText, "if(finalVoteNum <= 0) mC…e finalVoteNum.toString()");
            iconTextView.setText(likeText);
            iconTextView.setIcon(comment.liked ? R.drawable.ic_comment_like_fill : R.drawable.ic_comment_like);
            Intrinsics.a(iconTextView, "likeView");
            // Once liked, the button shows the filled icon and is disabled, so the same row can't
            // send a second like.
            iconTextView.setEnabled(!comment.liked);
            // The reply block shows only when replies holds at least one entry. Only the first
            // reply is shown, always labelled with the detail_author string, and its time is
            // scaled from seconds like the comment's.
            if (replies == null || replies.isEmpty()) {
                hasReply = false;
            }
            baseViewHolder.setGone(R.id.comment_item_replay, hasReply);
            if (hasReply) {
                if (replies != null) {
                    Comment reply = replies.get(0);
                    baseViewHolder.setText(R.id.comment_item_replay_user_name, this.mContext.getString(R.string.detail_author)).setText(R.id.comment_item_replay_content, reply.content).setText(R.id.comment_item_replay_time, c.a(((long) reply.time) * 1000, "yyyy-MM-dd"));
                } else {
                    Intrinsics.a();
                    throw null;
                }
            }
        } else {
            Intrinsics.a("comment");
            throw null;
        }
    }

    /**
     * Rows are inflated from detail_comment_item, and data is supplied through the base adapter.
     */
    public DetailCommentListAdapter() {
        super(R.layout.detail_comment_item);
    }
}
