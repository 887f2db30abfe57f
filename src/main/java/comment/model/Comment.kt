/*
 * Holds one comment as received for display: its ids, text, timing, vote state, author details,
 * optional chapter and book, and nested replies as further Comment objects. Equality, hashing and
 * the text form are written out by hand over every constructor property, so two instances built
 * from the same values match in sets and maps. The extra selected flag and the alias getters stay
 * outside that comparison.
 */
package comment.model

import app.model.AudioChapter

/**
 * The reply list holds Comment objects of the same shape, so a comment tree nests through it;
 * voteNum and isVote are the only mutable constructor properties.
 */
class Comment(
    val commentId: Int,
    val type: Int,
    val target: Int,
    val top: Int,
    val good: Int,
    val parentId: Int,
    val userId: Int,
    val commentTitle: String,
    val commentContent: String,
    val commentTimeSeconds: Int,
    val commentTime: String,
    val sender: Int,
    var voteNum: Int,
    var isVote: Int,
    val userNick: String,
    val userAvatar: String,
    val isVip: Boolean,
    val isAuthor: Boolean,
    val chapter: AudioChapter?,
    val reply: ArrayList<Comment>?,
    val discountVip: Boolean,
    val commentBook: CommentBook?,
    val userVipLevel: Int,
    val userVipType: Int,
    val isAuthorVote: Boolean,
    val replyCount: Int,
    val replyUserNick: String,
    val replyUserId: Int
) {

    /**
     * True only when isVote is exactly 1; 0, 2 or any other value reads as not voted.
     */
    val isVoted: Boolean
        get() = isVote == 1

    /**
     * Mutable UI state outside the constructor, so it is left out of equals, hashCode and
     * toString, and two comments that differ only here compare equal.
     */
    var selected: Boolean = false

    /* The names the book detail comment rows read the text and time under. */
    val content: String get() = commentContent
    val timeSeconds: Int get() = commentTimeSeconds
    val isDiscountVip: Boolean get() = discountVip

    /**
     * Compares each constructor property in declaration order; chapter, reply and commentBook use
     * their own equals, so reply lists match only when both are null or hold equal comments in the
     * same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Comment) return false
        if (commentId != other.commentId) return false
        if (type != other.type) return false
        if (target != other.target) return false
        if (top != other.top) return false
        if (good != other.good) return false
        if (parentId != other.parentId) return false
        if (userId != other.userId) return false
        if (commentTitle != other.commentTitle) return false
        if (commentContent != other.commentContent) return false
        if (commentTimeSeconds != other.commentTimeSeconds) return false
        if (commentTime != other.commentTime) return false
        if (sender != other.sender) return false
        if (voteNum != other.voteNum) return false
        if (isVote != other.isVote) return false
        if (userNick != other.userNick) return false
        if (userAvatar != other.userAvatar) return false
        if (isVip != other.isVip) return false
        if (isAuthor != other.isAuthor) return false
        if (chapter != other.chapter) return false
        if (reply != other.reply) return false
        if (discountVip != other.discountVip) return false
        if (commentBook != other.commentBook) return false
        if (userVipLevel != other.userVipLevel) return false
        if (userVipType != other.userVipType) return false
        if (isAuthorVote != other.isAuthorVote) return false
        if (replyCount != other.replyCount) return false
        if (replyUserNick != other.replyUserNick) return false
        if (replyUserId != other.replyUserId) return false
        return true
    }

    /**
     * Folds each property into a running value with the factor 31, over the same properties equals
     * uses, with a null nullable field adding 0. Because voteNum and isVote feed in, changing
     * either after the comment goes into a HashSet or serves as a HashMap key changes its hash,
     * and the entry can no longer be found.
     */
    override fun hashCode(): Int {
        var result = commentId
        result = 31 * result + type
        result = 31 * result + target
        result = 31 * result + top
        result = 31 * result + good
        result = 31 * result + parentId
        result = 31 * result + userId
        result = 31 * result + commentTitle.hashCode()
        result = 31 * result + commentContent.hashCode()
        result = 31 * result + commentTimeSeconds
        result = 31 * result + commentTime.hashCode()
        result = 31 * result + sender
        result = 31 * result + voteNum
        result = 31 * result + isVote
        result = 31 * result + userNick.hashCode()
        result = 31 * result + userAvatar.hashCode()
        result = 31 * result + isVip.hashCode()
        result = 31 * result + isAuthor.hashCode()
        result = 31 * result + (chapter?.hashCode() ?: 0)
        result = 31 * result + (reply?.hashCode() ?: 0)
        result = 31 * result + discountVip.hashCode()
        result = 31 * result + (commentBook?.hashCode() ?: 0)
        result = 31 * result + userVipLevel
        result = 31 * result + userVipType
        result = 31 * result + isAuthorVote.hashCode()
        result = 31 * result + replyCount
        result = 31 * result + replyUserNick.hashCode()
        result = 31 * result + replyUserId
        return result
    }

    /**
     * Nested replies print through their own toString, so the output grows with the whole reply
     * tree.
     */
    override fun toString(): String {
        return "Comment(commentId=$commentId, type=$type, target=$target, top=$top, good=$good, parentId=$parentId, userId=$userId, commentTitle=$commentTitle, commentContent=$commentContent, commentTimeSeconds=$commentTimeSeconds, commentTime=$commentTime, sender=$sender, voteNum=$voteNum, isVote=$isVote, userNick=$userNick, userAvatar=$userAvatar, isVip=$isVip, isAuthor=$isAuthor, chapter=$chapter, reply=$reply, discountVip=$discountVip, commentBook=$commentBook, userVipLevel=$userVipLevel, userVipType=$userVipType, isAuthorVote=$isAuthorVote, replyCount=$replyCount, replyUserNick=$replyUserNick, replyUserId=$replyUserId)"
    }
}
