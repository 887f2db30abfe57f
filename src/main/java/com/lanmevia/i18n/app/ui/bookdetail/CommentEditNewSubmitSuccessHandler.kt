/*
 * Publishes every post result, even a null one, as a success Resource on the view model's
 * submitResult stream.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import comment.model.PostCommentResult
import resource.Resource
import resource.SuccessState

internal class CommentEditNewSubmitSuccessHandler(
    private val viewModel: CommentEditNewViewModel,
) : Function1<PostCommentResult?, Unit> {
    override fun invoke(it: PostCommentResult?) {
        viewModel.submitResult.onNext(
            Resource(SuccessState, it)
        )
    }
}
