package com.lanmevia.i18n.app.ui.bookdetail

/**
 * The comment editor of the book detail page: the chapter comment editor with type 1 (a comment
 * on the book), built by [HttpUtils.newCommentFragment].
 */
typealias CommentDialogFragment = com.lanmevia.i18n.app.ui.comment.ChapterCommentDialogFragment
