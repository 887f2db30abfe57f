/*
 * Reacts to the book comment screen's list. Load-more asks the fragment's comment view model for
 * the next page, and a tap on a row's like view checks connectivity before handing that row's like
 * to the fragment's login gate.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.util.CommonUtils
import comment.model.Comment
import com.lanmevia.i18n.app.R

internal class BookCommentItemListener(private val fragment: BookCommentFragment)
  : BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
  override fun onLoadMoreRequested() {
    // refresh = false appends the next page without first emitting a loading state.
    fragment.commentListViewModel.loadComments(refresh = false)
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
    fragment.run {
      val comment = adapter.data[position] as Comment
      when (view?.id) {
        R.id.comment_item_like -> {
          val connectivityManager =
              requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val networkInfo = connectivityManager.activeNetworkInfo
          if (networkInfo != null && networkInfo.isConnected) {
            // addLike is passed inside a lambda, so requireLoginThen calls it rather than this
            // listener.
            requireLoginThen { addLike(position, comment) }
          } else {
            CommonUtils.showToast(context, getString(R.string.no_network))
          }
        }
      }
    }
  }

}
