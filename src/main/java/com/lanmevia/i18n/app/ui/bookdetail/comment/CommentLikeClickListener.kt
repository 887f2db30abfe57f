/*
 * Handles taps on a comment row's like button: with no active network it shows a toast, a
 * logged-out user is sent to login, and otherwise a not-yet-liked comment is marked liked and
 * submitted. The count and flag change locally and the row is redrawn before the request is sent.
 * The request's result and errors are both ignored, so the local change stays even if submission
 * fails. The subscription is added to the fragment's view model, whose disposables the fragment
 * clears in onDestroy.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import comment.model.Comment

/**
 * 评论点赞的点击事件监听
 */
class CommentLikeClickListener(val fragment: DetailCommentListFragment) : OnItemChildClickListener() {

    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view?.let {
            when (it.id) {
                R.id.comment_item_like -> {
                    //判断当前是否有网
                    val cm = fragment.requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    val isConnected = activeNetwork != null && activeNetwork.isConnected
                    if (isConnected) {
                        // A user id above zero counts as logged in; anything else opens the login
                        // screen with the "other" source tag.
                        if (RepositoryProvider.getUserId() > 0) {
                            (adapter?.data?.get(position) as? Comment)?.let { item ->
                                if (!item.isVoted) {
                                    item.voteNum++
                                    item.isVote = 1
                                    // Adapter positions include header views, so the data index is
                                    // shifted: with one header, data item 2 is redrawn at adapter
                                    // position 3.
                                    adapter?.notifyItemChanged(adapter.headerLayoutCount + position)
                                    fragment.viewModel.run {
                                        addDisposable(
                                            commentRepo
                                                .submitCommentLike(item.commentId, true)
                                                .subscribe({}, {})
                                        )
                                    }
                                }
                            }
                        } else {
                            LoginIntents.startLogin(fragment.requireContext(), "other")
                        }
                    } else {
                        //无网络弹个提示
                        CommonUtils.showToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                    }
                }
                else -> {}
            }
        }
    }

}
