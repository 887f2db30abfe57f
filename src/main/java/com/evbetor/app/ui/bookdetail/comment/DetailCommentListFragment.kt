/*
 * Fragment that shows a book's comments in a RecyclerView through DetailCommentListAdapter. The
 * comment data is not loaded here; callers push it in with setComments. Tapping a comment's like
 * view checks the network first, then the login state, then marks the comment liked locally,
 * refreshes its row and sends the like request through the repository. That subscription is kept
 * in the view model so that onDestroy can clear it.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.books.domain.model.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.common.ext.launchLoginActivity
import com.common.ext.toast
import com.evbetor.app.injection.ServiceLocator
import com.lanmevia.i18n.app.R
import org.common.network.isNetworkConnected

class DetailCommentListFragment : Fragment() {


    private val viewModel: DetailCommentListViewModel by lazy {
        DetailCommentListViewModel(ServiceLocator.provideRepository())
    }

    /**
     * requireView() throws outside the view's lifetime, so this works only between onCreateView
     * and onDestroyView.
     */
    private val viewList: RecyclerView
        get() = requireView().findViewById(R.id.comment_list_view)

    private val adapter = DetailCommentListAdapter()

    /**
     * A positive current user id counts as logged in. Otherwise the login activity is launched and
     * the block never runs, so the action is not replayed after login.
     */
    private fun runIfLoggedIn(block: () -> Unit) {
        if (ServiceLocator.currentUserId() > 0) {
            block()
        } else {
            requireActivity().launchLoginActivity()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.detail_comment_list_frag, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any like requests still pending when the fragment is destroyed.
        viewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With nested scrolling off, the list scrolls together with its enclosing scroll parent
        // instead of on its own.
        viewList.isNestedScrollingEnabled = false
        viewList.adapter = adapter
        viewList.layoutManager = LinearLayoutManager(requireContext())

        // The adapter shows this layout whenever its data list is empty.
        adapter.setEmptyView(R.layout.detail_comment_empty, viewList)

        viewList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.comment_item_like -> {
                        // The network is checked before the login state, so an offline user gets a
                        // toast rather than the login screen.
                        if (!requireContext().applicationContext.isNetworkConnected) {
                            requireContext().toast(getString(R.string.no_network))
                            return
                        }
                        runIfLoggedIn {
                            val comment = adapter?.data?.get(position)
                            if (comment is Purchase) {
                                // A comment that is already liked is left alone: a second tap
                                // neither unlikes it nor sends a request.
                                if (!comment.liked) {
                                    // The row updates at once, without waiting for the server.
                                    // notifyItemChanged adds headerLayoutCount because adapter
                                    // positions count header rows; with one header, data position
                                    // 2 refreshes row 3.
                                    comment.liked = true
                                    comment.likeCount++
                                    adapter?.notifyItemChanged(adapter.headerLayoutCount + position)
                                    viewModel.addDisposable(
                                            viewModel.repository
                                                    .likeComment(comment.id, true)
                                                    .subscribe()
                                    )
                                }
                            }
                        }
                    }
                }
            }

        })
        // With load-more off, the list shows only what setComments supplies.
        adapter.setEnableLoadMore(false)
    }

    fun setComments(list: List<Purchase>?) {
        // A null list keeps the current comments, and a non-null list replaces all of them.
        if (list != null) {
            adapter.setNewData(list)
        }
    }
}
