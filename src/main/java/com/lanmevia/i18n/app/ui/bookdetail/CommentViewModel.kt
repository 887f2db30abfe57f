package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject

/**
 * Exposes the comment state stream to observers of this screen.
 */
class CommentViewModel(commentRepo: CommentDataRepository) : DisposableHolder(0) {
    val commentSubject = BehaviorSubject.create<CommentState>()
}
