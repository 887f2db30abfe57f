/*
 * Shows one paged list of a book's comments. The view model's page requests end up in
 * resultSubject, and setupCommentList turns each result into adapter and status-layout changes.
 * Tapping a comment's like button checks network and login, updates the comment on screen at once
 * and submits the like through the view model's repository. Both the view model's and this
 * fragment's subscriptions are cleared when the view is destroyed.
 */
package com.evbetor.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import e1.b.f.a.r.c.NetworkUtils
import h.a.a.h.Resource2
import h.a.a.j.ServiceLocator
import com.evbetor.app.widget.StatusLayoutHelper
import h.a.a.a.x.LoadMoreListener
import h.a.a.a.x.RefreshListener
import h.j.a.c.e.l.x.DateUtils2
import comment.model.Comment
import com.lanmevia.i18n.app.ui.comment.CommentListAdapter
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class CommentListFragment : Fragment() {
    private var type: Int = 0
    private var bookId = -1
    /**
     * Lazy, so type and bookId have been read from arguments in onAttach before the view model is
     * first used in onViewCreated.
     */
    internal val viewModel: CommentListViewModel by lazy {
        CommentListViewModel(type, bookId, ServiceLocator.getCommentRepo())
    }
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.comment_list_refresh)
    private val mViewList: RecyclerView by bindView(R.id.comment_list_view)
    private val mViewStatus: NewStatusLayout by bindView(R.id.comment_list_status)
    private lateinit var mStateHelper: StatusLayoutHelper
    internal val commentAdapter = CommentListAdapter()
    private val disposables = CompositeDisposable()

    /**
     * Example: a successful page of 10 comments while pulling to refresh replaces the list; the
     * same page during load-more is appended after the current items.
     */
    private fun setupCommentList(resource: Resource2<out List<Comment>>) {
        when (resource.status) {
            ResourceState.SUCCESS -> {
                val data = resource.data
                if (data != null) {
                    commentAdapter.loadMoreComplete()
                    when {
                        data.isNotEmpty() -> {
                            mStateHelper.showContent()
                            // a pull-to-refresh replaces the list, otherwise the page is appended
                            if (mViewRefresh.isPullRefreshing()) commentAdapter.setNewData(data)
                            else commentAdapter.addData(data)
                        }
                        // An empty page with nothing shown yet means the book has no comments; an
                        // empty page after earlier ones means the last page was reached.
                        commentAdapter.itemCount == 0 -> mStateHelper.showEmpty()
                        else -> commentAdapter.loadMoreEnd()
                    }
                } else {
                    commentAdapter.loadMoreEnd()
                }
                mViewRefresh.setRefreshing(false)
            }
            // Items already shown are kept; only the running refresh or load-more is ended.
            ResourceState.ERROR -> {
                DateUtils2.showToast(context, resource.message)
                commentAdapter.loadMoreFail()
                mViewRefresh.setRefreshing(false)
            }
            ResourceState.LOADING -> mStateHelper.showLoading()
            // The list view model never sends COMPLETE.
            ResourceState.COMPLETE -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            type = it.getInt("type", 0)
            bookId = it.getInt("bookId", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comment_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives with this fragment instance rather than its view, so its page
        // requests and like submissions are cleared here as well.
        viewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.requestCommentList(0)
        // resultSubject is a BehaviorSubject, so subscribing also delivers the latest result it
        // already holds.
        disposables.add(viewModel.resultSubject.hide()
                .subscribe(this::setupCommentList))
        // The adapter is a field and outlives the view, so its old items are dropped before the
        // first page of a re-created view arrives.
        commentAdapter.data.clear()
        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener(RefreshListener(this))
        mViewList.adapter = commentAdapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.comment_item_like -> {
                        // Network is checked before login, so an offline tap only shows a toast.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            DateUtils2.showToast(context, getString(R.string.no_network))
                            return
                        }
                        runIfLoggedIn {
                            (adapter?.data?.get(position) as? Comment)?.apply {
                                // Only comments not yet voted are changed, and the new vote and
                                // count show before the request finishes.
                                if (!isVoted) {
                                    isVote = 1
                                    voteNum++
                                    adapter!!.notifyItemChanged(adapter.headerLayoutCount + position)
                                    val observable = viewModel.commentRepo
                                            .submitCommentLike(commentId, true)
                                            .subscribe()
                                    // Held by the view model so onDestroyView clears the request
                                    // along with the view.
                                    viewModel.addDisposable(observable)
                                }
                            }
                        }
                    }
                }
            }
        })
        commentAdapter.setOnLoadMoreListener(LoadMoreListener(this), mViewList)
        mStateHelper = StatusLayoutHelper(mViewStatus)
    }

    companion object {
        /**
         * The keys match those read in onAttach; type 0 makes the view model request its list with
         * last argument 1, any other type with 2.
         */
        fun newInstance(type: Int, bookId: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("bookId", bookId)
            val fragment = CommentListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun runIfLoggedIn(action: () -> Unit) {
        // A user id above 0 counts as logged in; otherwise login is requested from the activity
        // and the action is dropped, not run after login.
        if (ServiceLocator.getUserId() > 0) {
            action()
        } else {
            DateUtils2.requestLogin(requireActivity())
        }
    }
}
