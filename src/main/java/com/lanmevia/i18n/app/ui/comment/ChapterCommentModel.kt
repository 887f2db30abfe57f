package com.lanmevia.i18n.app.ui.comment

import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

/**
 * The comment store comes from RepositoryProvider, not from the constructor, so callers supply
 * only the book id and book repository.
 */
class ChapterCommentModel(
    val bookId: Int,
    val repository: BookDataRepository
) : DisposableHolder(0) {
    val loadSubject = AppUtils.createEventSubject("create(...)")
    val clickSubject = AppUtils.createEventSubject("create(...)")

    val commentRepo: CommentDataRepository

    init {
        commentRepo = RepositoryProvider.provideCommentStore()
    }
}
