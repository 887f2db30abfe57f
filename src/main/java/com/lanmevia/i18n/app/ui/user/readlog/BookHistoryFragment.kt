/*
 * Shows the user's reading history as a paged, pull-to-refreshable list with loading, empty and
 * error views. onCreateView starts the view model's request. onViewCreated wires the list,
 * listeners and status layout, then maps each Resource from the view model's state subject to
 * adapter and refresh updates on the main thread. The click and load listeners reach the view
 * model, adapter and state helper through the public fields.
 */
package com.lanmevia.i18n.app.ui.user.readlog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import app.binding.BookHistoryBinding
import app.model.CommentPage
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

private val BookHistoryBinding.refreshLayout get() = bookHistoryRefresh
private val BookHistoryBinding.statusLayout get() = bookHistoryStatus

class BookHistoryFragment : Fragment() {

    /**
     * Set in onViewCreated and read by BookHistoryClickListener on retry, so it must not be used
     * before the view exists.
     */
    lateinit var mStateHelper: StatusLayoutHelper

    /**
     * Nulled only in onDestroy, while the subscription that dereferences it with !! is cleared
     * earlier, in onDestroyView.
     */
    private var binding: BookHistoryBinding? = null

    val mAdapter by lazy { BookHistoryAdapter(requireContext()) }

    val mViewModel by lazy {
        BookHistoryViewModel(RepositoryProvider.provideBookRepository())
    }

    private val mDisposables by lazy {
        CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first page request starts before onViewCreated subscribes; that subscription later
        // receives the latest state the view model kept.
        mViewModel.observerHistory()
        return BookHistoryBinding.bind(inflater.inflate(R.layout.book_history_frag, container, false))
            .also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the view model's chain; the next onCreateView calls observerHistory again to start
        // a fresh one.
        mViewModel.clearDisposables()
        mDisposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener(BookHistoryClickListener(this, 0))

        // fails fast when the fragment is not attached
        requireContext()
        binding!!.bookHistoryList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.bookHistoryList.addItemDecoration(BookHistoryItemDecoration())
        binding!!.bookHistoryList.adapter = mAdapter

        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(BookHistoryLoadListener(this), binding!!.bookHistoryList)

        binding!!.refreshLayout.setOnRefreshListener(BookHistoryLoadListener(this))
        binding!!.bookHistoryList.addOnItemTouchListener(TypedItemClickListener(this, 15))

        mStateHelper = StatusLayoutHelper(binding!!.statusLayout).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_book, getString(R.string.state_list_empty))
            // Kind 1 makes retry show loading and restart the history request.
            setRetryListener(BookHistoryClickListener(this@BookHistoryFragment, 1))
        }

        val stateSubject = mViewModel.stateSubject
        // state updates are handled on the main thread
        val disposable = AppUtils.hide(stateSubject, stateSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread()).subscribe(
            FunctionWrapper<Resource<*>, Unit>(1) { resource ->
                when (resource.state) {
                    is SuccessState -> {
                        // show view
                        mStateHelper.showContent()
                        // show data
                        val page = resource.data as CommentPage<*>?
                        if (mAdapter.isLoading) {
                            // A load-more page is appended; a first load or refresh replaces the
                            // list and ends the refresh spinner.
                            page?.items?.also { items -> mAdapter.addData(items) }
                        } else {
                            mAdapter.setNewData(page?.items)
                            binding!!.refreshLayout.isRefreshing = false
                        }
                        // A nextId of -1 marks the last page and stops further load-more. Any
                        // other value, including a null page, resets the footer so another page
                        // can be requested.
                        if (page?.nextId == -1) {
                            mAdapter.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreComplete()
                        }
                    }

                    LoadingState -> {
                        // show view
                        binding!!.refreshLayout.isRefreshing = true
                    }

                    // The view model emits Empty only for a first page with no items and no next
                    // page, so the whole list is replaced by the empty view.
                    EmptyState -> {
                        binding!!.refreshLayout.isRefreshing = false
                        mStateHelper.showEmpty()
                    }

                    is ErrorState -> {
                        // show view
                        if (mAdapter.isLoading) {
                            // During load-more only the footer shows the failure and the loaded
                            // rows stay; otherwise the whole list switches to the error view.
                            mAdapter.loadMoreFail()
                        } else {
                            binding!!.refreshLayout.isRefreshing = false
                            mStateHelper.showError()
                        }
                    }
                }
            }
        )
        // Collected so onDestroyView can end this subscription.
        mDisposables.add(disposable)
        // Reports view creation to Sensors Data analytics; the lifecycle overrides below report
        // hide, pause, resume and visibility changes the same way.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
