/*
 * Shows a paged list of recommended books for the list id passed as TJ_ID, with pull-to-refresh,
 * retry and exposure reporting for each bound cover. onAttach builds StoreMoreViewModel and
 * requests page 0 through pageSubject. onViewCreated wires the list and subscribes on the main
 * thread to initSubject, whose results switch the status layout and either replace or append
 * adapter data, and to resultSubject, which sets the toolbar title. Every reload (first attach,
 * pull, retry) pushes 0 into pageSubject. Arguments must be set before the fragment attaches,
 * because the view model is built only from them and is read by every later step.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BookStoreMoreBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.ErrorMessages
import androidx.lifecycle.ViewModelProvider

class MoreFragment : PageTrackingFragment(), ScreenAutoTracker {

    /**
     * Assigned only in onAttach, and only when arguments are present.
     */
    lateinit var mViewModel: StoreMoreViewModel
    /**
     * Set in onCreateView and cleared in onDestroy, not onDestroyView; view code reaches it with
     * !!.
     */
    var binding: BookStoreMoreBinding? = null
    lateinit var mStateHelper: StatusLayoutHelper

    private val adapter = StoreMoreAdapter()

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions if
     * the view is created again.
     */
    private val mDisposables by lazy { CompositeDisposable() }

    /**
     * The screen url and the $title property both use recommend_more, the same page name sent with
     * each item exposure.
     */
    override fun getScreenUrl(): String = "recommend_more"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "recommend_more")


    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.run {
            // Falls back to 1000 when TJ_ID is absent; StoreMoreActivity always sets it, using 0
            // for a missing or non-numeric id.
            val id = getInt("TJ_ID", 1000)
            val hasBox =
                RepositoryProvider.provideUserRepository().coreStore.keyValueStore.getSex()
            mViewModel = StoreMoreViewModel(
                RepositoryProvider.provideRecommendRepository(),
                id.toString(),
                hasBox
            )
            // Asks for the first page as soon as the view model exists, ahead of the view being
            // created.
            mViewModel.pageSubject.onNext(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BookStoreMoreBinding.bind(inflater.inflate(R.layout.book_store_more_frag, container, false))
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.disposables.dispose()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This fragment's subscriptions are released with the view; the view model's at destroy.
        mDisposables.clear()
    }

    /**
     * Built lazily on the first exposure report and scoped to this fragment through
     * ViewModelFactory(0).
     */
    private val _saViewModel: ExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }
            refreshLayout.setScollUpChild(recommendList)
            // A pull reloads from page 0; the initSubject handler stops the spinner when any
            // result arrives.
            refreshLayout.setOnRefreshListener { mViewModel.pageSubject.onNext(0) }

            // Called for every bound cover so it can be reported to the exposure tracker
            adapter.itemClickListener = { view, position, bookItem ->
                val itemSensorData = ItemSensorData(
                    bookItem.bookId.toString(),
                    null,
                    position,
                    position,
                    0,
                    bookItem.traceId
                )
                _saViewModel.trackItemExposure(view, "recommend_more", itemSensorData)
            }
            // The ids come from StoreMoreAdapter.getItemId, which uses each book's id.
            adapter.setHasStableIds(true)
            recommendList.adapter = adapter
            recommendList.layoutManager = LinearLayoutManager(context)
            mStateHelper = StatusLayoutHelper(statusLayout).apply {
                setEmptyImageAndDesc(
                    R.drawable.img_list_empty_order,
                    getString(R.string.state_order_list_empty)
                )
                // Shows loading at once, then reloads from page 0.
                setRetryListener {
                    mStateHelper.showLoading()
                    mViewModel.pageSubject.onNext(0)
                }
            }
            recommendList.addItemDecoration(SpacingItemDecoration(4))
            recommendList.addOnItemTouchListener(TypedItemClickListener(this@MoreFragment, 4))

            val disposable = mViewModel.initSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Runs for every emission, whatever its type, so the spinner stops on success,
                    // loading and error alike.
                    refreshLayout.isRefreshing = false
                    when (it) {
                        is SuccessResult -> {
                            mStateHelper.showContent()
                            it.item.books.let { books ->

                                val hasMoreBook = adapter.isLoading

                                // adapter.isLoading tells whether this result answers a load-more
                                // request: if so the books are appended, otherwise they replace
                                // the list. For example, a refresh returning 10 books calls
                                // setNewData with those 10 and then loadMoreComplete, while a
                                // later load-more returning none appends nothing and calls
                                // loadMoreEnd.
                                if (hasMoreBook) {
                                    adapter.addData(books)
                                } else {
                                    // Only a replacing result can show the empty state; an empty
                                    // appended page just ends load-more.
                                    if (books.isEmpty()) {
                                        mStateHelper.showEmpty()
                                    }
                                    adapter.setNewData(books)
                                }

                                // An empty page, whether first or appended, ends paging.
                                if (books.isEmpty()) {
                                    adapter.loadMoreEnd()
                                } else {
                                    adapter.loadMoreComplete()
                                }
                            }
                        }

                        // LOADING is matched by equality, not by type.
                        StoreMoreMode.LOADING -> {
                            mStateHelper.showLoading()
                        }

                        is ErrorResult -> {
                            // The error layout appears only while the list is empty; when rows are
                            // already shown they stay and only load-more is marked failed. The
                            // toast appears in both cases.
                            if (adapter.data.size == 0) {
                                mStateHelper.showError()
                            }

                            adapter.loadMoreFail()
                            CommonUtils.showToast(
                                context,
                                ErrorMessages.getMessage(requireContext(), it.code, it.message)
                            )
                        }
                    }
                }
                .subscribe()
            // Kept so that onDestroyView's clear stops this stream.
            mDisposables.add(disposable)

            val title = mViewModel.resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A null title is skipped, leaving the current toolbar title in place.
                    it?.let {
                        toolbar.title = it
                    }
                }
                .subscribe()
            mDisposables.add(title)
        }
    }
}
