package com.lanmevia.i18n.app.ui.bookdetail

import com.elritix.data.comment.CommentDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.f_2

/**
 * Exposes the comment state stream to observers of this screen.
 */
class CommentViewModel(commentRepo: CommentDataRepository) : DisposableHolder() {
    val commentSubject = f_2.create<CommentState>()
}
