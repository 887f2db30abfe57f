/*
 * Forwards a like for one comment to the view model by emitting the comment's list position paired
 * with the comment.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import comment.model.Comment

internal class BookDetailAddLikeAction(
    private val activity: BookDetailActivity,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.addLikeSubject.onNext(position to comment)
    }
}
