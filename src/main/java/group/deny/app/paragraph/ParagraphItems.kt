package group.deny.app.paragraph

import comment.model.Comment
import model.UserInfo

/**
 * The user's own entry in the paragraph comment list before (or while) it is posted: its upload
 * state (see CommentMine), the author's nickname, the text and the time in seconds.
 */
fun PendingComment(state: Int, nickname: String?, content: String?, timeSeconds: Long): CommentMine =
    CommentMine(commentTimeSeconds = timeSeconds, commentContent = content ?: "", state = state)

/** A row of another user's paragraph comment. */
fun ItemParagraphComment(comment: Comment): ParagraphMultiItem =
    ParagraphMultiItem().apply { paragraphData = comment }

/** The signed-in user's name as the comment dialog shows it. */
val UserInfo.nickname: String get() = nick

/*
 * A comment as the paragraph comment list reads it: whether the user liked it, when it was
 * written (seconds) and its text.
 */
fun Comment.isVoted(): Boolean = isVoted

var Comment.voted: Boolean
    get() = isVoted
    set(value) {
        isVote = if (value) 1 else 0
    }

val Comment.timeSeconds: Long get() = commentTimeSeconds.toLong()

val Comment.content: String get() = commentContent
