/*
 * Shows a channel's recommendation page as one list of stacked sub-adapters: recommendation
 * sections, a recent-update header, a book grid and a load-more footer. pendingSubject delivers
 * the sections and rebuilds that list. resultSubject delivers pages of recent books, which are
 * appended to the grid and set loadState for the footer. Pull-to-refresh empties the grid and asks
 * the view model for fresh data. Every subscription goes into disposables, which is cleared in
 * onDestroyView; binding is non-null only from onCreateView until onDestroyView.
 */
package com.lanmevia.i18n.app.ui.exclusive

import app.bookstore.adapter.BookGridAdapter
import app.bookstore.adapter.RecommendAdapters
import app.bookstore.adapter.BookTitleAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookstore.BookstoreDelegateAdapter
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import util.AppUtils
import app.binding.BookStoreRecommendBinding
import io.reactivex.disposables.CompositeDisposable
import app.holder.ObjectHolder
import resource.ErrorState
import resource.SuccessState
import io.reactivex.android.schedulers.AndroidSchedulers
import app.bookstore.adapter.ItemListener
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.SensorsAnalytics
import app.model.Recommend

class ExclusiveFragment : PageTrackingFragment() {
    private val saViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java)
    }

    val mViewModel by lazy {
        // Lazy, so channelId is read from the arguments on first use, not at construction.
        ViewModelProvider(this, ExclusiveViewModelFactory(channelId)).get(ExclusiveViewModel::class.java)
    }

    private val channelId by lazy {
        // With no arguments or no key, the channel id is the empty string.
        arguments?.getString("channel_id") ?: ""
    }

    /**
     * Used as the page name in every tracking call; e.g. a channel_name of "news" gives
     * "channel_news".
     */
    val channelName by lazy {
        "channel_" + (arguments?.getString("channel_name") ?: "")
    }

    lateinit var mLayoutManager: VirtualLayoutManager
    lateinit var mRecommendAdapter: BookstoreDelegateAdapter
    var recentUpdateAdapter: BookGridAdapter? = null
    var footerAdapter: LoadMoreAdapter? = null
    var headerAdapter: BookTitleAdapter? = null
    var statusHelper: StatusLayoutHelper? = null
    var viewModelProvider: ObjectHolder? = null

    var binding: BookStoreRecommendBinding? = null

    /** Reports the exposure and clicks of this channel's books under the channel's page name. */
    val itemListener = object : ItemListener {
        override fun onItemExposed(view: View, data: ItemSensorData) {
            saViewModel.trackItemExposure(view, channelName, data)
        }

        override fun onItemClick(coverView: View, data: ItemSensorData) {
            SensorsAnalytics.trackItemClick(
                data.indexInGroup, data.indexInPage, data.recommendId, channelName, data.rankingType,
                data.bookId, data.rankId, data.rankingScope, data.traceId
            )
        }
    }

    private var disposables = CompositeDisposable()
    /**
     * Counts the recent-update books appended so far; refresh resets it to 0.
     */
    var loadedCount = 0
    // -1 before the first load, 0/1 while more items may come, 2 once nothing more is returned
    var loadState = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach gets a fresh container; onDestroyView only clears it, so it stays usable
        // when the view is created again.
        disposables = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeps the binding so that onViewCreated and the subscriptions can reach the views.
        return BookStoreRecommendBinding.bind(inflater.inflate(R.layout.book_store_frag, container, false)).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        // Subscriptions that dereference binding are disposed by clear() before it is set to null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null here because onCreateView has just set it.
        val binding = binding!!

        binding.bookStoreRefresh.apply {
            // Places the refresh spinner's end position 72dp down, converted to pixels.
            setProgressViewEndTarget(true, AppUtils.roundDpToPx(72))
            setProgressViewOffset(true, 0, AppUtils.roundDpToPx(72))
            setScollUpChild(binding.bookStoreRecommends)
        }

        statusHelper = StatusLayoutHelper(binding.homeRecommendStatus).also {
            // On the error screen, retry asks the view model for a forced reload.
            it.setRetryListener { mViewModel.requestHomeData(true) }
        }

        mLayoutManager = VirtualLayoutManager(requireContext())
        mRecommendAdapter = BookstoreDelegateAdapter(mLayoutManager, true)
        binding.bookStoreRecommends.layoutManager = mLayoutManager
        binding.bookStoreRecommends.adapter = mRecommendAdapter
        binding.bookStoreRecommends.addOnItemTouchListener(
            RecommendItemClickHandler(
                this
            )
        )
        binding.bookStoreRecommends.addOnScrollListener(ExclusiveScrollListener(this))

        recentUpdateAdapter = BookGridAdapter()
        // The footer reads this fragment's loadState each time it is bound.
        footerAdapter = LoadMoreAdapter(this, requireContext())

        mViewModel.apply {
            // Observed on the main thread because every handler below touches views.
            pendingSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    this@ExclusiveFragment.binding!!.bookStoreRefresh.isRefreshing = false
                    // Any response, error included, sets the footer back to "loading".
                    loadState = 0
                    when (it.state) {
                        is ErrorState -> statusHelper?.showError()
                        is SuccessState -> {
                            val data = it.data
                            if (data != null) {
                                // Cleared first so that a repeated emission replaces the sections
                                // instead of duplicating them.
                                mRecommendAdapter.clear()
                                val list = ArrayList<DelegateAdapter.Adapter<*>>()

                                // Totals the books shown in all sections; the recent-update grid's
                                // tracking data starts counting from this index.
                                var bookIndex = 0
                                data.forEachIndexed { index, recommend ->
                                    RecommendAdapters.addRecommendItems(
                                        list, index, recommend.type, data,
                                        RepositoryProvider.coreStore.keyValueStore.getSection(),
                                        itemListener
                                    )

                                    // Only the first non-empty list counts: a section with 3 books
                                    // and 2 topics adds 3, not 5.
                                    bookIndex += when {
                                        recommend.items.isNotEmpty() -> recommend.items.size
                                        recommend.groupItems.isNotEmpty() -> recommend.groupItems.size
                                        recommend.pageItems.isNotEmpty() -> recommend.pageItems.size
                                        recommend.extraItems.isNotEmpty() -> recommend.extraItems.size
                                        else -> 0
                                    }
                                }

                                // A new header is made on each rebuild; headerAdapter keeps it so
                                // resultSubject can rename it.
                                val header = BookTitleAdapter(getString(R.string.recent_update))
                                headerAdapter = header
                                list.add(header)

                                recentUpdateAdapter?.apply {
                                    list.add(this)
                                    // Passes bookIndex and the index of the last section, or 0
                                    // when there are no sections.
                                    sectionInfo = ItemSensorData(
                                        "", 0, bookIndex,
                                        if (data.isNotEmpty()) data.size - 1 else 0
                                    )
                                    setItemListener(itemListener)
                                }

                                // Added last so the footer sits below the grid.
                                footerAdapter?.let {
                                    list.add(it)
                                }

                                mRecommendAdapter.addAdapters(list)
                                // A full notify is needed because the whole set of sub-adapters
                                // was replaced.
                                mRecommendAdapter.notifyDataSetChanged()
                                statusHelper?.showContent()
                            }
                        }
                    }
                }
                .subscribe()
                .also { disposables.add(it) }

            // Emits one page of recent-update books together with a title for the header.
            resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    this@ExclusiveFragment.binding!!.bookStoreRefresh.isRefreshing = false
                }
                .subscribe {
                    // update header
                    headerAdapter?.let { adapter ->
                        adapter.name = it.title
                        // The header takes the title of each page that arrives.
                        adapter.notifyDataSetChanged()
                    }

                    it.books.apply {
                        loadedCount += this.size
                        // Set in onViewCreated before this subscription starts, so the !! holds.
                        val gridAdapter = recentUpdateAdapter!!
                        gridAdapter.books.addAll(this)
                        gridAdapter.notifyItemChanged(0)

                        // An empty page means nothing more will come, so 2 makes the footer show
                        // "completed"; a page of 10 books keeps it at 0.
                        loadState = if (it.books.isEmpty()) {
                            2
                        } else {
                            0
                        }
                        // Rebinds the footer so that it picks up the new loadState.
                        footerAdapter!!.notifyDataSetChanged()
                    }
                }
                .also { disposables.add(it) }

            // Stops any spinner left running from an earlier view.
            binding.bookStoreRefresh.isRefreshing = false
            // Emits on every pull-down gesture; this subscription is also disposed in
            // onDestroyView.
            binding.bookStoreRefresh.refreshes().subscribe {
                loadedCount = 0
                val gridAdapter = recentUpdateAdapter!!
                // The old books are removed before reloading so that new pages do not append to
                // them.
                gridAdapter.books.clear()
                gridAdapter.notifyItemChanged(0)
                mRecommendAdapter.notifyDataSetChanged()
                val vm = mViewModel
                // Resets the view model before the forced request so that paging starts over.
                vm.reset()
                vm.requestHomeData(true)
            }.also { disposables.add(it) }
        }
    }
}

/** The lists of a recommendation section, under the names the recent-update index counts. */
private val Recommend.items get() = books
private val Recommend.groupItems get() = novels
private val Recommend.pageItems get() = ranks
private val Recommend.extraItems get() = topics
