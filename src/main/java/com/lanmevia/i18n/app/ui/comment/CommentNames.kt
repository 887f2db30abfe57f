package com.lanmevia.i18n.app.ui.comment

import android.text.Editable
import app.model.AudioChapter
import app.model.CommentPage
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import comment.model.Comment
import resource.Resource

// The names the comment screens read a comment, a result and a page of comments by.

internal fun Comment.getUserAvatar(): String = userAvatar
internal fun Comment.getUserNick(): String = userNick
internal fun Comment.getTimeSeconds(): Int = timeSeconds
internal fun Comment.getGood(): Int = good
internal fun Comment.getTop(): Int = top
internal fun Comment.getDiscountVip(): Boolean = discountVip
internal fun Comment.getContent(): String = content
internal fun Comment.getChapter(): AudioChapter? = chapter
internal fun Comment.isVoted(): Boolean = isVoted
internal fun Comment.getVoteNum(): Int = voteNum

/** Whether the like of this comment was just tapped (its row then disables the like). */
internal var Comment.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/** The state of a result (SuccessState, ErrorState, ...). */
internal val Resource<*>.kind: Any get() = state

internal val CommentPage<Comment>.comments: List<Comment> get() = items

/** The input's text after a change. */
internal val TextViewAfterTextChangeEvent.text: Editable? get() = editable

/** Offset of the page after this one, -1 after the last page. */
internal val CommentPage<*>.next: Int get() = nextPage

internal val app.binding.CommentListBinding.rootLayout: android.view.View get() = root

// The book comment page's views under the names BookCommentFragment reads (CommentAllBinding).
internal val app.binding.CommentAllBinding.bookDetailRead: android.widget.TextView get() = readButton
internal val app.binding.CommentAllBinding.bookDetailReadTop: android.widget.TextView get() = readTopButton
internal val app.binding.CommentAllBinding.commentEditInputGroup: android.widget.TextView get() = editInputText
internal val app.binding.CommentAllBinding.bookDetailAgeClassGroup: androidx.appcompat.widget.LinearLayoutCompat get() = ageClassGroup
internal val app.binding.CommentAllBinding.shadow: android.view.View get() = divider
