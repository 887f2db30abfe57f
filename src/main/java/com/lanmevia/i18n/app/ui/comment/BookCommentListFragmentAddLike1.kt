/*
 * A deferred like: when run, pushes its position and comment into the fragment's vote click
 * stream, which throttles and redraws that row.
 */
package com.lanmevia.i18n.app.ui.comment

import comment.model.Comment

internal class BookCommentListFragmentAddLike1(
    private val fragment: BookCommentListFragment,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.let { viewModel ->
            viewModel.voteClicks.onNext(Pair(position, comment))
        }
    }
}
