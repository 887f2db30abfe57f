/*
 * Routes taps and load-more requests from the comment list adapter to the fragment's view model. A
 * tap on a row's like control first checks for a connected network. With one, and only for a
 * logged-in user, it pushes the row position and its Comment into voteClicks; without one, it
 * shows a no-network toast. Reaching the end of the list asks the view model for the next page.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import comment.model.Comment

class ChapterCommentAdapterListener(val fragment: ChapterCommentFragment) :
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // The position travels with the Comment so the row can be redrawn once the like succeeds.
        val item = adapter.data[position] as Comment
        when (view?.id) {
            R.id.comment_item_like -> {
                val cm: ConnectivityManager =
                    fragment.requireContext()
                        .getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                // A null activeNetworkInfo means no network is up, so it counts as offline.
                val netWorkInfo: NetworkInfo? = cm.activeNetworkInfo
                if (netWorkInfo != null && netWorkInfo.isConnected) {
                    fragment.runIfLoggedIn { fragment.viewModel.voteClicks.onNext(position to item) }
                } else {
                    CommonUtils.showToast(
                        fragment.context,
                        fragment.getString(R.string.no_network)
                    )
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // This continues from the offset the view model has already loaded.
        fragment.viewModel.loadComments()
    }
}
