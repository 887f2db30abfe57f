/*
 * Behaves exactly like CommentEditSubmitErrorHandler: a non-null throwable becomes an error
 * Resource on commentSubject, with AppUtils supplying the code and description, and null is
 * ignored.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.AppUtils
import resource.ErrorState
import resource.Resource

internal class CommentEditSubmitErrorHandler2(
    private val viewModel: CommentEditViewModel,
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        it ?: return
        viewModel.commentSubject.onNext(
            Resource(
                ErrorState(
                    AppUtils.getErrorCode(it, it),
                    AppUtils.getErrorDescription("desc", it),
                ), null
            )
        )
    }
}
