/*
 * Picks one click action by what. 0 finishes the activity with a result saying whether likes or
 * comments changed, 1 reloads BookCommentFragment, and any other value reloads
 * BookCommentListFragment.
 */
package com.lanmevia.i18n.app.ui.comment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

internal class CommentClickListener(private val target: Fragment,
                                    private val what: Int)
  : View.OnClickListener {
  override fun onClick(v: View) {
    when (what) {
      0 -> target.run {
        // The cast must match what, or it throws ClassCastException.
        this as BookCommentFragment
        val resultIntent = Intent()
        // This is true once any like has succeeded, since voteStates is filled only on success.
        resultIntent.putExtra("vote_has_changed",
            !commentListViewModel.voteStates.isEmpty())
        resultIntent.putExtra("comment_has_changed", dialogShown)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        ActivityCompat.finishAfterTransition(requireActivity())
      }
      1 -> target.run {
        this as BookCommentFragment
        mStateHelper.showLoading()
        commentListViewModel.observeVoteClicks()
      }
      else-> target.run {
        this as BookCommentListFragment
        mStateHelper.showLoading()
        viewModel.observeVoteClicks()
      }
    }
  }
}
