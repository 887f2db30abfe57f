/*
 * Connects the comment list fragment's pull-to-refresh, load-more and like taps to its view model.
 * Refresh and load-more both go through loadComments; only refresh resets the rows and the page
 * offset first. A like tap needs a network connection and a positive user id. Without a connection
 * it shows a toast, and without a user id it opens the login screen.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import comment.model.Comment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents

internal class BookCommentListListener(private val fragment: BookCommentListFragment) :
  BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
  BaseQuickAdapter.RequestLoadMoreListener {
  override fun onRefresh() {
    // A pull-to-refresh reloads comments from the first page, replacing the rows shown.
    fragment.adapter.setNewData(ArrayList())
    // page must be 0 before this call, because loadComments sends page to the repository and emits
    // a loading state only when page is 0 and refresh is true.
    fragment.viewModel.page = 0
    fragment.viewModel.loadComments(refresh = true)
  }

  override fun onLoadMoreRequested() {
    fragment.viewModel.loadComments(refresh = false)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
    fragment.run {
      val comment = adapter.data[position] as Comment
      when (view?.id) {
        R.id.comment_item_like_num -> {
          val connectivityManager =
              requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val networkInfo = connectivityManager.activeNetworkInfo
          if (networkInfo != null && networkInfo.isConnected) {
            // addLike is called here only to obtain a () -> Unit; the like happens when starter is
            // invoked.
            val starter: () -> Unit = addLike(position, comment)
            // only logged-in users can like; others are sent to the login screen
            if (RepositoryProvider.userId() > 0) {
              starter()
            } else {
              // This uses request code 666, and starter is not run on this branch.
              startActivityForResult(LoginIntents.createIntent(requireContext(), "other"), 666)
            }
          } else {
            CommonUtils.showToast(context, getString(R.string.no_network))
          }
        }
      }
    }
  }

}
