/*
 * Shows a paged, pull-to-refresh list of book topics backed by BookTopicViewModel. The fragment
 * pushes offsets into the view model's mOffset subject: 0 on attach and on refresh, and the
 * current row count on load-more. It renders the states emitted by mBookSelection through
 * handleState, either replacing or appending rows depending on whether the adapter is in a
 * load-more. Tapping a row opens TopicListActivity for that topic.
 */
package com.evbetor.app.ui.booktopic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.common.rx.util.RxUtils
import com.evbetor.app.injection.Injection
import com.evbetor.app.ui.booktopic.booktopiclist.TopicListActivity
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class BookTopicFragment : Fragment() {

    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val mRefresh: SwipeRefreshLayout by bindView(R.id.book_topic_refresh)
    private val mListView: RecyclerView by bindView(R.id.book_topic_list)
    private val mAdapter by lazy { BookTopicAdapter() }
    private val mViewModel by lazy { BookTopicViewModel(Injection.provideTopicRepository()) }
    private val mDisposables by lazy { CompositeDisposable() }

    companion object {
        fun newInstance(): Fragment {
            return BookTopicFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first page (offset 0) is requested at attach time, before any view exists.
        mViewModel.mOffset.onNext(0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // State updates are observed on the main thread and sent to handleState. The subscription
        // is kept in mDisposables so that view teardown can release it.
        val disposable = RxUtils.observeOnMain(mViewModel.mBookSelection.hide(), "mBookSelection.hide()")
            .b { handleState(it) }
            .e()
        mDisposables.addAll(disposable)
        return inflater.inflate(R.layout.book_topic_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.mDisposable.a()
        mDisposables.a()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        mListView.layoutManager = LinearLayoutManager(requireContext())
        // The empty view stays off until an Empty or Error state arrives, so no empty layout
        // appears during the first load.
        mAdapter.isUseEmpty(false)
        mListView.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next offset is the number of rows already shown. For example, with 20 rows the
            // request is for offset 20.
            mViewModel.mOffset.onNext(mAdapter.data.size)
        }, mListView)
        mRefresh.setOnRefreshListener {
            // A refresh restarts at offset 0. Because the adapter is not loading more at that
            // point, the result replaces the rows.
            mViewModel.mOffset.onNext(0)
        }
        mListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The adapter's item id for the tapped row is narrowed to Int and passed as the
                // topic id.
                TopicListActivity.start(requireContext(), mAdapter.getItemId(position).toInt())
            }
        })
        mListView.addItemDecoration(SpacingDecoration())
    }

    private fun handleState(state: BookTopicState) {
        when (state) {
            is BookTopicState.Success -> {
                val data = state.topics
                // isLoading separates a load-more result, which is appended, from a first load or
                // refresh, which replaces the data and stops the refresh spinner.
                if (mAdapter.isLoading) {
                    mAdapter.addData(data)
                } else {
                    mAdapter.setNewData(data)
                    mRefresh.isRefreshing = false
                }
                // An empty page ends load-more. A non-empty page lets the next scroll to the
                // bottom request more.
                if (data.isEmpty()) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
            }
            BookTopicState.Loading -> mRefresh.isRefreshing = true
            BookTopicState.Empty -> {
                mRefresh.isRefreshing = false
                mAdapter.isUseEmpty(true)
                mAdapter.setEmptyView(R.layout.layout_empty_common, mListView)
            }
            is BookTopicState.Error -> {
                // A failed load-more keeps the existing rows and marks only the footer as failed.
                // Only a failed first load or refresh swaps in the error layout.
                if (mAdapter.isLoading) {
                    mAdapter.loadMoreFail()
                    return
                }
                mRefresh.isRefreshing = false
                mAdapter.isUseEmpty(true)
                mAdapter.setEmptyView(R.layout.layout_error_common, mListView)
            }
        }
    }
}
