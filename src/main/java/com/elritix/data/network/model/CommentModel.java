/*
 * Immutable record of one comment: numeric ids and flags, text fields, author details, and three
 * nested values, a ChapterModel, a CommentBookModel and a list of replies that are themselves
 * CommentModel instances, so a comment can carry a tree of replies. The main constructor's @Json
 * names tie each parameter to its JSON key; the mask constructor substitutes defaults for chosen
 * parameters, and the no-arg constructor uses it to default every field.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.collections.EmptyList;

@JsonClass(generateAdapter = true)
public final class CommentModel {

    public final int commentId;
    public final int commentType;
    public final int commentTarget;
    public final int commentTop;
    public final int commentGood;
    public final int parentId;
    public final int userId;
    public final String commentTitle;
    public final String commentContent;
    public final int commentTimeSeconds;
    public final String commentTime;
    public final int commentSender;
    public final int voteNum;
    public final String userNick;
    public final String userAvatar;
    public final boolean isVip;
    public final boolean isAuthor;
    public final boolean isDiscountVip;
    public final ChapterModel chapter;
    /**
     * Each reply is a full CommentModel, so nesting depth follows the JSON; the no-arg constructor
     * sets this to an empty list, but the main constructor stores whatever list it gets, null
     * included.
     */
    public final List<CommentModel> replies;
    public final CommentBookModel book;

    public final int getCommentId() {
        return this.commentId;
    }

    public final int getCommentType() {
        return this.commentType;
    }

    public final int getCommentTarget() {
        return this.commentTarget;
    }

    public final int getCommentTop() {
        return this.commentTop;
    }

    public final int getCommentGood() {
        return this.commentGood;
    }

    public final int getParentId() {
        return this.parentId;
    }

    public final int getUserId() {
        return this.userId;
    }

    public final String getCommentTitle() {
        return this.commentTitle;
    }

    public final String getCommentContent() {
        return this.commentContent;
    }

    public final int getCommentTimeSeconds() {
        return this.commentTimeSeconds;
    }

    public final String getCommentTime() {
        return this.commentTime;
    }

    public final int getCommentSender() {
        return this.commentSender;
    }

    public final int getVoteNum() {
        return this.voteNum;
    }

    public final String getUserNick() {
        return this.userNick;
    }

    public final String getUserAvatar() {
        return this.userAvatar;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public final boolean isAuthor() {
        return this.isAuthor;
    }

    public final boolean isDiscountVip() {
        return this.isDiscountVip;
    }

    public final ChapterModel getChapter() {
        return this.chapter;
    }

    public final List<CommentModel> getReplies() {
        return this.replies;
    }

    public final CommentBookModel getBook() {
        return this.book;
    }

    /**
     * Parameter order here is the order the mask constructor passes its arguments in; note the
     * keys discount_vip, reply and books map to isDiscountVip, replies and book.
     */
    public CommentModel( @Json(name = "comment_id") int commentId,@Json(name = "comment_type") int commentType,@Json(name = "comment_target")int commentTarget,@Json(name = "comment_top")int commentTop,@Json(name = "comment_good")int commentGood,@Json(name = "parent_id")int parentId,@Json(name = "user_id")int userId,@Json(name = "comment_title") String commentTitle,@Json(name = "comment_content") String commentContent,@Json(name = "comment_timeseconds")int commentTimeSeconds,@Json(name = "comment_time") String commentTime,@Json(name = "comment_sender")int commentSender,@Json(name = "vote_num")int voteNum,@Json(name = "user_nick") String userNick,@Json(name = "user_avatar") String userAvatar,@Json(name = "is_vip")boolean isVip,@Json(name = "is_author")boolean isAuthor,@Json(name = "discount_vip")boolean isDiscountVip, @Json(name = "chapter") ChapterModel chapter, @Json(name = "reply") List<CommentModel> replies, @Json(name = "books") CommentBookModel book) {
        this.commentId = commentId;
        this.commentType = commentType;
        this.commentTarget = commentTarget;
        this.commentTop = commentTop;
        this.commentGood = commentGood;
        this.parentId = parentId;
        this.userId = userId;
        this.commentTitle = commentTitle;
        this.commentContent = commentContent;
        this.commentTimeSeconds = commentTimeSeconds;
        this.commentTime = commentTime;
        this.commentSender = commentSender;
        this.voteNum = voteNum;
        this.userNick = userNick;
        this.userAvatar = userAvatar;
        this.isVip = isVip;
        this.isAuthor = isAuthor;
        this.isDiscountVip = isDiscountVip;
        this.chapter = chapter;
        this.replies = replies;
        this.book = book;
    }




    // Uses the default value for every parameter whose bit is set in mask.
    public CommentModel( int commentId,  int commentType,  int commentTarget,  int commentTop,  int commentGood,  int parentId,  int userId, String commentTitle, String commentContent,  int commentTimeSeconds,  String commentTime,  int commentSender,  int voteNum,  String userNick,  String userAvatar,  boolean isVip,  boolean isAuthor,boolean isDiscountVip,  ChapterModel chapter, List replies,  CommentBookModel book,  int mask) {
        // Bit k (value 1 << k) of mask replaces the parameter at position k, counting from 0 at
        // commentId, with its default: 0 for ints, "" for strings, false for booleans, null for
        // chapter and book, and an empty list for replies. For example mask 384 (128 + 256) blanks
        // commentTitle and commentContent while keeping every other argument; 0x8000 is bit 15,
        // isVip, and 1048576 is bit 20, book.
        this((mask & 1) != 0 ? 0 : commentId,
                (mask & 2) != 0 ? 0 : commentType,
                (mask & 4) != 0 ? 0 : commentTarget,
                (mask & 8) != 0 ? 0 : commentTop,
                (mask & 16) != 0 ? 0 : commentGood,
                (mask & 32) != 0 ? 0 : parentId,
                (mask & 64) != 0 ? 0 : userId,
                (mask & 128) != 0 ? "" : commentTitle,
                (mask & 256) != 0 ? "" : commentContent,
                (mask & 512) != 0 ? 0 : commentTimeSeconds,
                (mask & 1024) != 0 ? "" : commentTime,
                (mask & 2048) != 0 ? 0 : commentSender,
                (mask & 4096) != 0 ? 0 : voteNum,
                (mask & 8192) != 0 ? "" : userNick,
                (mask & 16384) != 0 ? "" : userAvatar,
                (mask & 0x8000) != 0 ? false : isVip,
                (mask & 65536) != 0 ? false : isAuthor,
                (mask & 131072) != 0 ? false : isDiscountVip,
                (mask & 262144) != 0 ? null : chapter,
                (mask & 524288) != 0 ? EmptyList.INSTANCE : replies,
                (mask & 1048576) != 0 ? null : book);
    }

    public CommentModel() {
        // 2097151 is 2^21 - 1, setting all 21 bits, so every field takes its default: ints 0,
        // strings "", booleans false, chapter and book null, replies empty; the nulls passed here
        // are never stored.
        this(0, 0, 0, 0, 0, 0, 0, (String)null, (String)null, 0, (String)null, 0, 0, (String)null, (String)null, false, false,  false,  (ChapterModel)null, (List)null, (CommentBookModel)null, 2097151);
    }

}
