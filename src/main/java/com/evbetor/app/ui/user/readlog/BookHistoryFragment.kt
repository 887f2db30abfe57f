/*
 * Shows the user's reading history as a paged list with pull-to-refresh, load-more and a status
 * layout for the loading, empty and error screens. Each new page is asked for by pushing an offset
 * into the view model's pageRequests. Results come back as HistoryState values on the history
 * stream, which handleState applies to the adapter, the refresh spinner and the status layout.
 * Whether the adapter is in load-more mode decides if a result is appended or replaces the list.
 * The retry button clears the page cache before calling load() again.
 */
package com.evbetor.app.ui.user.readlog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.shared.data.ServiceLocator
import app.core.shared.helper.StatusLayoutHelper
import app.core.shared.ui.user.history.HistoryState
import app.core.shared.ui.user.history.HistoryViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import extension.common.ui.util.resource.dimension.dpToPx
import group.deny.app.reader.ReaderActivity
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class BookHistoryFragment : Fragment() {
    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val mRefresh: SwipeRefreshLayout by bindView(R.id.book_history_refresh)
    private val mListView: RecyclerView by bindView(R.id.book_history_list)
    private val mViewStatus: NewStatusLayout by bindView(R.id.book_history_status)
    // The inflated view is kept and reused until the fragment is destroyed.
    private var rootView: View? = null
    private lateinit var stateHelper: StatusLayoutHelper
    private val mAdapter by lazy { BookHistoryAdapter(requireContext()) }
    private val mViewModel by lazy { HistoryViewModel(ServiceLocator.getRepository()) }
    private val mDisposables by lazy { CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and the first load started only once, so returning from the back
        // stack reuses the existing view and data.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.book_history_frag, container, false)
            mViewModel.load()
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the page cache here means that, when the view is created again, cached pages
        // are not reused.
        mViewModel.pageCache.clear()
        mDisposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val context = requireContext()

        mListView.layoutManager = LinearLayoutManager(context)
        mListView.addItemDecoration(SpaceItemDecoration())
        mListView.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener({
            // The offset sent is the number of items already shown. For example, with 20 items
            // loaded the next request is for 20.
            val pageId = mAdapter.data.size
            mViewModel.pageRequests.onNext(pageId)
        }, mListView)
        mRefresh.setOnRefreshListener {
            // Offset 0 asks for the first page again. Because the adapter is not in load-more
            // mode, handleState replaces the list rather than appending to it.
            mViewModel.pageRequests.onNext(0)
        }
        mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A null item, such as a position outside the data, is ignored.
                val item = mAdapter.getItem(position) ?: return
                ReaderActivity.launch(requireContext(), item.bookId, item.bookName)
            }
        })

        stateHelper = StatusLayoutHelper(mViewStatus).apply {
            setOnRetryClickListener(View.OnClickListener {
                // Shows the loading screen and drops cached pages, so the retry fetches fresh data
                // instead of replaying the cached error state.
                stateHelper.layout.showLoading()
                mViewModel.pageCache.clear()
                mViewModel.load()
            })
        }
        val disposable = mViewModel.history.hide()
            .doOnNext { handleState(it) }
            .subscribe()
        mDisposables.addAll(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        rootView = null
    }

    private fun handleState(state: HistoryState) {
        if (state is HistoryState.Success) {
            stateHelper.layout.showContent()
            val page = state.page
            // isLoading is true only during a load-more. In that case the page is appended;
            // otherwise it is a first load or refresh, so the list is replaced and the spinner
            // stopped.
            if (mAdapter.isLoading) {
                mAdapter.addData(page.items)
            } else {
                mAdapter.setNewData(page.items)
                mRefresh.isRefreshing = false
            }
            // When the shown count reaches the total (for example 45 of 45), load-more is switched
            // off; otherwise it stays ready for the next page.
            if (page.total == mAdapter.data.size) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        } else if (state == HistoryState.Loading) {
            mRefresh.isRefreshing = true
        } else if (state == HistoryState.Empty) {
            mRefresh.isRefreshing = false
            stateHelper.layout.showEmpty()
        } else if (state is HistoryState.Error) {
            // A failed load-more keeps the list and shows a retry footer; any other failure
            // replaces the content with the error screen.
            if (mAdapter.isLoading) {
                mAdapter.loadMoreFail()
            } else {
                mRefresh.isRefreshing = false
                stateHelper.layout.showError()
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return BookHistoryFragment()
        }
    }

    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            // Resets the offsets so only the values set below apply.
            outRect.set(0, 0, 0, 0)
            var spaceSize = 8.0f.dpToPx().toInt()
            outRect.top = spaceSize
            val holder = parent.getChildViewHolder(view)
            // Only the last item also gets bottom space, so each gap between rows is a single 8dp
            // top offset.
            if (holder.adapterPosition == state.itemCount - 1) {
                outRect.bottom = spaceSize
            }
        }
    }
}
