/*
 * Signals success on commentSubject with an empty-string payload, dropping the PostCommentResult
 * passed in.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import comment.model.PostCommentResult
import resource.Resource
import resource.SuccessState

internal class CommentEditSubmitSuccessHandler(
    private val viewModel: CommentEditViewModel,
) : Function1<PostCommentResult?, Unit> {
    override fun invoke(it: PostCommentResult?) {
        viewModel.commentSubject.onNext(
            Resource(SuccessState, "")
        )
    }
}
