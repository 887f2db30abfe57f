/*
 * Builds CommentsViewModel for a ViewModelProvider, taking the book and comment repositories from
 * RepositoryProvider and passing on the book id and request parameters it was given. Asking for
 * any other class throws ClassCastException.
 */
package com.lanmevia.i18n.app.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.injection.RepositoryProvider

class CommentsViewModelFactory(
    val bookId: Int,
    requestCommentModel: RequestCommentModel
) : ViewModelProvider.Factory {
    val requestParams: RequestCommentModel = requestCommentModel

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(
                CommentsViewModel::class.java
            )
        ) {
            val bookRepo = RepositoryProvider.provideBookRepository()
            val repository = RepositoryProvider.provideCommentStore()
            // The unchecked cast holds because isAssignableFrom has confirmed T accepts
            // CommentsViewModel.
            CommentsViewModel(
                bookId,
                bookRepo,
                this.requestParams,
                repository
            ) as T
        } else throw ClassCastException("not CommentsViewModel")
    }
}
