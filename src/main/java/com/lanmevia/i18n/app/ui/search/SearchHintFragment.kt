/*
 * Shows the search screen's idle state: recent search history, hot keywords and a recommended book
 * list, and fills the activity's search field when a history or hot keyword is tapped. onResume
 * subscribes the view model to its repositories and subscribes the views to the view model's
 * subjects, and onPause clears both sets of subscriptions, so the data is requested again on every
 * resume. View callbacks depend on binding and adapter, which are set up in onCreateView and
 * onViewCreated before onResume runs. Lifecycle and visibility changes are passed to the Sensors
 * Analytics fragment tracker.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.binding.SearchHintBinding
import com.evbetor.app.injection.RepositoryProvider
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.search.database.AppDataBase
import com.elritix.data.search.database.AppDataBase_Impl
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.RxFunctionAdapter
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.lanmevia.i18n.app.ui.download.DownloadActionRunnable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import util.AppUtils

class SearchHintFragment : Fragment(), ScreenAutoTracker {

    /**
     * Holds only the view-side subscriptions made in onResume; clear() rather than dispose() keeps
     * it reusable after each pause.
     */
    lateinit var disposables: CompositeDisposable
    /**
     * Built directly in onCreate instead of through ViewModelProvider, so each fragment instance
     * gets its own view model.
     */
    private lateinit var searchViewModel: SearchViewModel

    var adapter: SearchRecommendAdapter? = null
    private val exposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0)).get(ExposureViewModel::class.java)
    }

    /**
     * Copy of the latest hot keywords, so an index reported by the hot container's click listener
     * can be mapped back to a keyword.
     */
    private val types = ArrayList<String>()

    /**
     * Non-null only between onCreateView and onDestroyView; the subscribers use it with !! because
     * onPause clears them before the view is destroyed.
     */
    private var binding: SearchHintBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposables = CompositeDisposable()
        val searchStore = RepositoryProvider.provideSearchStore()
        val categoryDataRepository = RepositoryProvider.provideRecommendRepository()
        // The view model receives the search store and the recommend repository, and onResume
        // reads them back through its properties.
        searchViewModel =
            SearchViewModel(searchStore, categoryDataRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        SearchHintBinding
            .bind(inflater.inflate(R.layout.search_hint_frag, container, false))
            .apply { binding = this }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Clearing both composites stops repository loads and view updates while paused, so no
        // emission reaches a view that is about to be destroyed.
        disposables.clear()
        searchViewModel.disposables.clear()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        val viewModel = searchViewModel
        val searchRepository = viewModel.searchRepository

        // The five most recent search keywords, newest first, observed from the local database
        val historyFlowable = searchRepository.searchHistory(5)
        // Each repository stream feeds a SearchResultConsumer, which passes results to the view
        // model; onPause discards these subscriptions.
        val historyDisposable = historyFlowable
            .toObservable()
            .subscribe(SearchResultConsumer(viewModel, 0), RxFunctionAdapter(24))
        val hotDisposable = searchRepository.searchHotWord()
            .toObservable()
            .subscribe(SearchResultConsumer(viewModel, 1), RxFunctionAdapter(24))
        val recommendDisposable = viewModel.recommendRepository.getRecommend("search", null, null)
            .toObservable()
            .subscribe(SearchResultConsumer(viewModel, 2), RxFunctionAdapter(24))
        viewModel.disposables.add(historyDisposable)
        viewModel.disposables.add(hotDisposable)
        viewModel.disposables.add(recommendDisposable)

        // Rebuilds the history chips on every emission; removeAllViews comes first, so repeated
        // emissions do not stack duplicate chips.
        val historyObserver = searchViewModel.searchHistorySubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { keywords ->
                binding!!.searchHistoryContainer.removeAllViews()
                // An empty history hides the whole history section, which includes its clear
                // button.
                if (keywords.isEmpty()) {
                    binding!!.searchHintHistory.visibility = View.GONE
                } else {
                    binding!!.searchHintHistory.visibility = View.VISIBLE
                    for (i in keywords.indices) {
                        val myTextView = TextView(requireContext())
                        myTextView.setPadding(
                            AppUtils.dpToPx(10F).toInt(),
                            AppUtils.dpToPx(2F).toInt(),
                            AppUtils.dpToPx(10F).toInt(),
                            AppUtils.dpToPx(2F).toInt()
                        )
                        myTextView.setBackgroundResource(R.drawable.bg_search_hot_edit)
                        myTextView.setTextColor(Color.parseColor("#333333"))
                        myTextView.layoutParams = androidx.appcompat.widget.LinearLayoutCompat.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        myTextView.text = keywords[i]
                        myTextView.textSize = 13f
                        // Each chip captures its own keyword, so a tap fills that exact text.
                        myTextView.setOnClickListener { fillKeyword(keywords[i]) }
                        // An index of -1 appends the chip, keeping the newest-first order of the
                        // list.
                        binding!!.searchHistoryContainer.addView(myTextView, -1)
                    }
                }
            }

        val hotObserver = searchViewModel.hotSearchWords
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // types is refreshed before the views are rebuilt, so container indices and list
                // indices stay in step.
                types.clear()
                types.addAll(it)
                val container = binding!!.searchHintHotContainer
                container.removeAllViews()
                for (i in it.indices) {
                    val myTextView = TextView(requireContext())
                    myTextView.setPadding(
                        AppUtils.dpToPx(10F).toInt(),
                        AppUtils.dpToPx(2F).toInt(),
                        AppUtils.dpToPx(10F).toInt(),
                        AppUtils.dpToPx(2F).toInt()
                    )
                    myTextView.setBackgroundResource(R.drawable.bg_search_hot_edit)
                    // If this yields 51 px, the gap between the icon and the text below is 17 px.
                    val iconSize = AppUtils.roundDpToPx(17)
                    // The first two hot words carry a "hot" icon
                    if (i < 2) {
                        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_hot)
                        drawable?.setBounds(0, 0, iconSize, iconSize)
                        myTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                        myTextView.compoundDrawablePadding = iconSize / 3
                    }
                    myTextView.setTextColor(Color.parseColor("#333333"))
                    myTextView.layoutParams = androidx.appcompat.widget.LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    myTextView.text = it[i]
                    myTextView.textSize = 13f
                    // Hot chips get no click listener of their own; taps are handled by the
                    // container listener set in onViewCreated.
                    container.addView(myTextView)
                }
            }

        val recommendObserver = searchViewModel.recommendSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.searchHintRecommendListTitle.setText(it.title)
                // The adapter is created in onViewCreated, which always runs before onResume, so
                // it is non-null here.
                val recommendAdapter = adapter!!
                recommendAdapter.recommendInfo = it
                // recommendInfo is set before setNewData, so it is already in place when the
                // adapter rebinds its rows.
                recommendAdapter.setNewData(it.books)
            }

        disposables.add(historyObserver)
        disposables.add(hotObserver)
        disposables.add(recommendObserver)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(requireContext())
        binding!!.searchHintRecommendList.layoutManager = manager
        adapter = SearchRecommendAdapter()
        binding!!.searchHintRecommendList.adapter = adapter
        // Both callbacks pass the clicked row view and its tracking data to the exposure view
        // model, using the same screen name that getScreenUrl returns.
        adapter?.coverClickListener = { itemView, sensorsData ->
            exposureViewModel.trackItemExposure(
                itemView,
                "search_explore",
                sensorsData
            )
        }
        adapter?.itemClickListener = { itemView, sensorsData ->
            exposureViewModel.trackRecommendExposure(
                itemView,
                "search_explore",
                sensorsData
            )
        }
        binding!!.searchHintRecommendList.addOnItemTouchListener(TypedItemClickListener(this, 14))

        // The container reports a child index, which is looked up in types to get the keyword that
        // was displayed.
        binding!!.searchHintHotContainer.setItemClickListener { index -> fillKeyword(types[index]) }

        binding!!.searchHistoryClear.setOnClickListener(SearchClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /** Clears the stored search history; the history query then shows the empty list. */
    fun clearHistory() {
        // The deletion runs on the IO scheduler. Its disposable sits in the view model's
        // composite, so a pause before it finishes cancels it.
        searchViewModel.disposables.add(
            Completable.fromAction(DownloadActionRunnable(searchViewModel, 2)).subscribeOn(Schedulers.io()).subscribe()
        )
    }

    /** Puts a history or hot keyword into the search field, which then searches it. */
    private fun fillKeyword(keyword: String) {
        // Assumes the host activity is a SearchActivity; any other host throws ClassCastException.
        val searchView = (requireActivity() as SearchActivity).searchView
        searchView.requestFocus()
        searchView.setText(keyword)
        // Puts the cursor after the last character so the user can keep typing.
        searchView.setSelection(keyword.length)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * ScreenAutoTracker uses this as the screen name for automatic page views.
     */
    override fun getScreenUrl(): String {
        return "search_explore"
    }

    /**
     * Returns a new object on each call, holding one "title" property that matches the screen
     * name.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("title", "search_explore")
        }
    }
}
