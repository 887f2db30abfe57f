/*
 * Shows a refreshable, paged list of book topics. onCreateView subscribes to the view model's
 * resultSubject on the main thread, and each event updates the adapter, the refresh spinner, or
 * the empty or error view. onAttach pushes offset 0 to start the first load. Refresh and load-more
 * both go through BookTopicRefreshListener. Subscriptions are cleared in onDestroyView, and the
 * binding is dropped in onDestroy.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import app.util.ErrorMessages
import app.binding.BookTopicListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BookTopicFragment : Fragment() {
    private var binding: BookTopicListBinding? = null
    val adapter: BookTopicAdapter by lazy { BookTopicAdapter() }
    /**
     * Both lazies belong to the fragment instance, so the same view model and adapter survive view
     * recreation.
     */
    val mViewModel by lazy { BookTopicViewModel(RepositoryProvider.provideRecommendRepository()) }
    private val mDisposables by lazy { CompositeDisposable() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // observeOn posts each event to the main thread's queue, so the handlers run after this
        // method has assigned binding.
        mDisposables.add(
            mViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                when (it) {
                    is SuccessResult -> {
                        // adapter.isLoading() tells a load-more page from a refresh: load-more
                        // appends, while a refresh replaces the list and stops the spinner.
                        val isLoadMore = adapter.isLoading()
                        val items = it.item
                        if (isLoadMore) adapter.addData(items)
                        else {
                            adapter.setNewData(items)
                            binding!!.topicRefresh.isRefreshing = false
                        }
                        // An empty page ends load-more so no further page is requested; otherwise
                        // the footer resets for the next page.
                        if (items.isEmpty()) adapter.loadMoreEnd()
                        else adapter.loadMoreComplete()
                    }
                    // first marks a load starting, so the spinner is shown.
                    BookTopicMode.first -> {
                        binding!!.topicRefresh.isRefreshing = true
                    }
                    // The empty state stops the spinner and shows the empty layout.
                    BookTopicMode.second -> {
                        binding!!.topicRefresh.isRefreshing = false
                        adapter.isUseEmpty(true)
                        adapter.setEmptyView(R.layout.layout_empty_common, binding!!.topicList)
                    }
                    is ErrorResult -> {
                        // A failed load-more shows the adapter's load-failure footer; a failed
                        // refresh stops the spinner and swaps in the error layout.
                        if (adapter.isLoading()) adapter.loadMoreFail()
                        else {
                            binding!!.topicRefresh.isRefreshing = false
                            adapter.isUseEmpty(true)
                            adapter.setEmptyView(R.layout.layout_error_common, binding!!.topicList)
                        }
                    }
                    else -> {
                    }
                }
            }.subscribe()
        )
        binding = BookTopicListBinding.bind(inflater.inflate(R.layout.book_topic_frag, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both the view model's and the fragment's subscriptions here means a recreated
        // view subscribes again in onCreateView.
        mViewModel.clearDisposables()
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ErrorMessages.setWindowMode(requireActivity().window, true)
        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        binding!!.toolbar.setNavigationOnClickListener(BackClickListener(this))
        binding!!.topicList.layoutManager = LinearLayoutManager(requireContext())
        // The empty view stays off until an empty or error result enables it, so the list shows
        // nothing before the first result arrives.
        adapter.isUseEmpty(false)
        binding!!.topicList.adapter = adapter
        adapter.setEnableLoadMore(true)
        // The same listener class serves load-more here and pull-to-refresh below, with two
        // separate instances.
        adapter.setOnLoadMoreListener(BookTopicRefreshListener(this), binding!!.topicList)
        binding!!.topicRefresh.setOnRefreshListener(BookTopicRefreshListener(this))
        binding!!.topicList.addOnItemTouchListener(TypedItemClickListener(this, 6))
        binding!!.topicList.addItemDecoration(SpacingItemDecoration(6))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Pushing offset 0 when the fragment attaches starts the first page load.
        mViewModel.offsetSubject.onNext(0)
    }
}
