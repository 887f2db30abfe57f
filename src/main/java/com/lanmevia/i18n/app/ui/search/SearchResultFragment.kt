/*
 * Shows paged search results for a keyword and lets the user narrow them by three conditions, each
 * picked from a popup grid. Every new search goes through startSearch, which copies the filters
 * held in conditionMap into the view model, resets its page to 0 and requests the first page;
 * load-more requests the next page with the same settings. The view model answers on two streams:
 * load states drive the status layout and the paging footer, and each result page is appended by
 * handleSearchResult, which then advances the page. Each condition TextView's tag holds its chosen
 * popup position, or DEFAULT_INDEX when nothing is chosen.
 */
package com.lanmevia.i18n.app.ui.search

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.EvbetorApp
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailHelper
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import condition.ConditionItem
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import resource.LoadingState2
import search.BookItem
import resource.Resource

class SearchResultFragment : Fragment(), ScreenAutoTracker {
    /**
     * The view is inflated once and kept here; later onCreateView calls return it unchanged, so
     * listeners and subscriptions are set up only once per fragment instance.
     */
    private var rootView: View? = null
    private lateinit var disposables: CompositeDisposable
    private lateinit var resultList: RecyclerView
    lateinit var resultAdapter: SearchResultAdapter
    lateinit var viewModel: SearchViewModel
    lateinit var emptyRecommendAdapter: SearchEmptyRecommendAdapter
    private lateinit var statusLayout: NewStatusLayout
    lateinit var statusHelper: StatusLayoutHelper

    lateinit var popSearchGroup: View
    private lateinit var popSearchList: RecyclerView
    lateinit var classifyView: TextView
    lateinit var sortView: TextView
    lateinit var statusView: TextView
    lateinit var conditionAdapter: SearchConditionAdapter

    /**
     * The current query: taken from ARGS_KEYWORD, empty when absent, and overwritten by every
     * searchKeyword call; the retry button reuses it.
     */
    var keyword: String = ""

    /**
     * Active filters keyed by filter type (the classify, sort and status key strings); a missing
     * key means that filter is off when startSearch reads the map.
     */
    private val conditionMap: HashMap<String, String> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = it.getString(ARGS_KEYWORD) ?: ""
        }

        disposables = CompositeDisposable()
        // Created directly, not through a ViewModelProvider, so it belongs to this fragment
        // instance and is cleared in onDestroy.
        viewModel = SearchViewModel(RepositoryProvider.provideSearchStore())
        analyticsModel = ViewModelProvider(this, ViewModelFactory(0))
            .get(ExposureViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.search_result_frag, container, false)
            rootView?.apply {
                resultList = findViewById(R.id.search_result_list)!!
                statusLayout = findViewById(R.id.search_result_status)!!
                popSearchGroup = findViewById(R.id.pop_search_list_group)!!
                popSearchList = findViewById(R.id.pop_search_list)!!
                classifyView = findViewById(R.id.search_classify)!!
                sortView = findViewById(R.id.search_sort)!!
                statusView = findViewById(R.id.search_status)!!
            }
            resultList.addItemDecoration(SpacingItemDecoration(17))
            resultList.setLayoutManager(LinearLayoutManager(context))

            resultAdapter = SearchResultAdapter()
            emptyRecommendAdapter = SearchEmptyRecommendAdapter().apply {
                coverClickListener = { view, data ->
                    ExposureTrackFunction(this@SearchResultFragment, 0).invoke(view, data)
                }
                itemClickListener = { view, data ->
                    ExposureTrackFunction(this@SearchResultFragment, 1).invoke(view, data)
                }
            }

            resultList.adapter = resultAdapter
            resultAdapter.bindToRecyclerView(resultList)
            resultAdapter.setEnableLoadMore(true)

            statusHelper = StatusLayoutHelper(statusLayout).apply {
                setRetryListener(View.OnClickListener {
                    // An empty keyword is never retried; loading is shown again only when
                    // searchKeyword did not refuse the request, since a refusal returns true and
                    // leaves its error view in place.
                    if (keyword != "") {
                        if (!searchKeyword(keyword))
                            statusHelper.showLoading()
                    }
                })
            }

            val drawableBottom =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_bottom)

            val drawableTop =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_red_top)

            // setCompoundDrawables draws nothing unless bounds are set, so both arrows get their
            // intrinsic minimum size here.
            drawableBottom?.setBounds(
                0, 0, drawableBottom.minimumWidth,
                drawableBottom.minimumHeight
            )

            drawableTop?.setBounds(
                0, 0, drawableTop.minimumWidth,
                drawableTop.minimumHeight
            )

            // The popup shows the condition choices four per row.
            popSearchList.setLayoutManager(GridLayoutManager(requireContext(), 4))
            conditionAdapter = SearchConditionAdapter()
            popSearchList.adapter = conditionAdapter

            //popSearchList 背景蒙坂
            popSearchGroup.setOnClickListener {
                // A tap on the dimmed background closes the popup and turns the arrows down again.
                popSearchGroup.visibility = View.GONE
                // setIndicatorDrawable skips views whose tag is DEFAULT_INDEX, so only conditions
                // with a choice switch back to the down arrow.
                setIndicatorDrawable(classifyView, drawableBottom)
                setIndicatorDrawable(sortView, drawableBottom)
                setIndicatorDrawable(statusView, drawableBottom)
            }

            popSearchList.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    val dataSource = conditionAdapter.data.toMutableList()
                    val data = conditionAdapter.getItem(position)

                    // Tapping the item that is already selected only closes the popup; any other
                    // item takes the selection, updates the filter and starts a new search from
                    // page 0.
                    if (data != null && !data.isSelected) {
                        dataSource.forEach {
                            it.isSelected = false
                        }
                        data.isSelected = true

                        conditionAdapter.notifyDataSetChanged()

                        // the condition value has the form "filterType,filterName,key"; key -1 drops the filter
                        val filterType = data.value.substring(0, data.value.indexOf(","))
                        // Example: a value "x,y,3" gives filterType "x" and myKey "3", stored as
                        // conditionMap["x"] = "3"; "x,y,-1" removes the "x" entry instead.
                        val myKey = data.value.substring(data.value.lastIndexOf(",") + 1)
                        if (myKey == "-1") conditionMap.remove(filterType) else conditionMap[filterType] = myKey
                        // Any filter type other than the classify and sort keys is treated as the
                        // status condition.
                        val conditionView = when (filterType) {
                            getString(R.string.search_condition_classify_key) -> classifyView
                            getString(R.string.search_condition_sort_key) -> sortView
                            else -> statusView
                        }
                        // Storing the position marks this condition as chosen, so its next popup
                        // opens with this item checked.
                        conditionView.tag = position

                        //left, top, right, bottom: add image res on the right.
                        conditionView.setCompoundDrawables(
                            null,
                            null,
                            drawableBottom,
                            null
                        )
                        // Uses the view model's keyword, which is the query of the last search.
                        startSearch(viewModel.keyword)

                        //popSearchList setGone
                    }
                    popSearchGroup.visibility = View.GONE
                }
            })

            //init tag number
            classifyView.tag = DEFAULT_INDEX
            // All three tags start as DEFAULT_INDEX; handleConditionView and setIndicatorDrawable
            // cast them to Int.
            sortView.tag = DEFAULT_INDEX
            statusView.tag = DEFAULT_INDEX

            //Classify on Click
            classifyView.setOnClickListener {
                // Order matters: handleConditionView may reset the tag to DEFAULT_INDEX first, and
                // setIndicatorDrawable then skips the view, so the up arrow appears only on a
                // condition that already has a choice.
                handleConditionView(it)
                setIndicatorDrawable(classifyView, drawableTop)
                setIndicatorDrawable(sortView, drawableBottom)
                setIndicatorDrawable(statusView, drawableBottom)
                // The popup is refilled from this condition's string array, with the item at the
                // view's tag checked.
                setConditionData(R.array.search_condition_classify_value, it)
            }

            //Sort on Click
            sortView.setOnClickListener {
                handleConditionView(it)
                setIndicatorDrawable(sortView, drawableTop)
                setIndicatorDrawable(classifyView, drawableBottom)
                setIndicatorDrawable(statusView, drawableBottom)
                setConditionData(R.array.search_condition_sort_value, it)
            }

            //Status on Click
            statusView.setOnClickListener {
                handleConditionView(it)
                setIndicatorDrawable(statusView, drawableTop)
                setIndicatorDrawable(classifyView, drawableBottom)
                setIndicatorDrawable(sortView, drawableBottom)
                setConditionData(R.array.search_condition_status_value, it)
            }

            // Load-more leaves page and filters as they are, so it fetches the page that
            // handleSearchResult advanced to.
            resultAdapter.setOnLoadMoreListener({
                viewModel.requestSearchResult(viewModel.keyword)
            }, resultList)

            resultList.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
                    // Items that are not BookItem are ignored; the id is parsed with toInt, which
                    // throws if it is not numeric.
                    val book = resultAdapter.getItem(position) as? BookItem ?: return
                    val bookId = book.id.toInt()
                    BookDetailHelper.startBookDetail(requireContext(), "search", bookId)
                    ExposureTrackFunction(this@SearchResultFragment, 1)
                        .invoke(v, ItemSensorData(bookId.toString(), position, position, 0))
                }
            })
            // Both streams are handled on the main thread because their handlers update views. For
            // a page-0 search the view model emits LOADING, then SUCCESS, then the result, so
            // handleResponse empties the list before handleSearchResult fills it.
            disposables.add(viewModel.loadStateSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    handleResponse(it)
                }
                .subscribe())

            disposables.add(viewModel.resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleSearchResult(it)
                })

            // Subscribed before attach is called below, because a PublishSubject does not replay
            // the recommendation that attach requests.
            disposables.add(viewModel.recommendSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchLoadConsumer(this, 0)))

            viewModel.attach()
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, also when the kept rootView is reused, so the search
        // for keyword is repeated then, even for an empty keyword.
        searchKeyword(keyword)
    }

    /**
     * Returns true only when a "00" keyword is refused by the limit below; every other path starts
     * the search, shows loading and returns false.
     */
    fun searchKeyword(keyword: String): Boolean {
        this.keyword = keyword

        if (keyword.startsWith("00")) {
            (requireContext().applicationContext as EvbetorApp).let { app ->
                val currentTime = System.currentTimeMillis()
                val limitTime = TimeUnit.SECONDS.toMillis(30)

                // The limit is stored on the application object, so it is shared by every instance
                // of this fragment: a "00" search runs only if more than 30 seconds have passed
                // since the last one and fewer than RETRY_MAX_COUNT have run. Example: a try 12
                // seconds after the previous one is refused.
                if (currentTime - app.lastCheckTime > limitTime && app.retryCount < RETRY_MAX_COUNT) {
                    startSearch(keyword)
                    statusHelper.showLoading()
                    app.retryCount += 1
                    app.lastCheckTime = System.currentTimeMillis()
                } else {
                    CommonUtils.showToast(
                        requireContext(),
                        getString(R.string.error_search_out_limit)
                    )
                    // The error view is shown only when no results are listed, so earlier results
                    // stay visible after a refusal.
                    if (resultAdapter.data.isEmpty())
                        statusHelper.showError()
                    return@searchKeyword true
                }
            }
            return false
        } else {    //normal search
            startSearch(keyword)
            statusHelper.showLoading()
            return false
        }
    }

    private fun handleConditionView(v: View) {
        // A condition that has a choice only reopens the popup. One without a choice gets the red
        // down arrow, has its filter removed and restarts the search from page 0, and the popup
        // opens as well.
        if ((v.tag as Int) > DEFAULT_INDEX) {
            /*
             * a condition is selected, just open pop window
             */
            popSearchGroup.visibility = View.VISIBLE
        } else {
            /*
             * reset condition
             *
             */
            var drawables =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_search_condition_down_gray)

            // The gray arrow remains only if v is none of the three condition views.
            drawables?.setBounds(
                0, 0, drawables.minimumWidth,
                drawables.minimumHeight
            )

            when (v as TextView) {
                classifyView -> {
                    drawables =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_search_condition_down_red
                        )
                    drawables?.setBounds(
                        0, 0, drawables.minimumWidth,
                        drawables.minimumHeight
                    )

                    popSearchGroup.visibility = View.VISIBLE
                    conditionMap.remove(getString(R.string.search_condition_classify_key))
                    startSearch(viewModel.keyword)
                }

                sortView -> {
                    drawables =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_search_condition_down_red
                        )
                    drawables?.setBounds(
                        0, 0, drawables.minimumWidth,
                        drawables.minimumHeight
                    )

                    popSearchGroup.visibility = View.VISIBLE
                    conditionMap.remove(getString(R.string.search_condition_sort_key))
                    startSearch(viewModel.keyword)
                }

                statusView -> {
                    drawables =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_search_condition_down_red
                        )
                    drawables?.setBounds(
                        0, 0, drawables.minimumWidth,
                        drawables.minimumHeight
                    )

                    popSearchGroup.visibility = View.VISIBLE
                    conditionMap.remove(getString(R.string.search_condition_status_key))
                    startSearch(viewModel.keyword)
                }
            }
            v.setCompoundDrawables(
                null,
                null,
                drawables,
                null
            )

            // Resetting the tag makes the view count as unselected for setIndicatorDrawable and
            // for the next popup, where no item is checked.
            v.tag = DEFAULT_INDEX
        }
    }

    /**
     * Every call starts a new search: page goes back to 0, so the result handlers clear the list
     * before adding. Sort and status values must be integer strings, since toInt throws otherwise;
     * classify is passed as text.
     */
    private fun startSearch(keyword: String) {
        val classify = conditionMap[getString(R.string.search_condition_classify_key)]
        val sort = conditionMap[getString(R.string.search_condition_sort_key)]
        val status = conditionMap[getString(R.string.search_condition_status_key)]

        viewModel.also {
            it.page = 0
            it.keyword = keyword
            it.classifyFilter = classify
            it.sortFilter = sort?.toInt()
            it.statusFilter = status?.toInt()
            it.requestSearchResult(it.keyword)
        }
    }

    private fun setConditionData(@ArrayRes key: Int, v: View) {
        conditionAdapter.setNewData(buildSelectableItems(resources.getStringArray(key), (v.tag as Int)))
        popSearchGroup.visibility = View.VISIBLE
    }

    private fun handleResponse(response: Resource<Boolean>) {
        // LOADING is emitted only for a page-0 request, so loading more pages does not cover the
        // list with the loading view.
        when (response.state) {
            LoadingState2.LOADING -> {
                statusHelper.showLoading()
            }

            LoadingState2.SUCCESS -> {
                statusHelper.showContent()
                resultAdapter.loadMoreComplete()
                // SUCCESS comes before its page (handleSearchResult increments page), so while
                // page is still 0 it clears the last search's list before the new one is added.
                if (viewModel.page == 0) {
                    resultAdapter.replaceData(mutableListOf())
                    resultList.scrollToPosition(0)
                    resultAdapter.loadMoreEnd()
                    resultAdapter.notifyDataSetChanged()
                }
            }

            LoadingState2.ERROR -> {
                // The error view carries the retry button set up in onCreateView; the pending
                // load-more is marked failed.
                statusHelper.showError()
                resultAdapter.loadMoreFail()
            }

            else -> {
                //dummy
            }
        }
    }

    private fun handleSearchResult(response: SearchBookResult?) {
        statusHelper.showContent()

        // A null response or book list leaves page unchanged, so the next load-more asks for the
        // same page again.
        response?.books ?: kotlin.run {
            return
        }

        if (viewModel.page == 0) {
            resultList.scrollToPosition(0)
            resultAdapter.replaceData(mutableListOf())
        }
        resultAdapter.addData(response.books)

        if (response.books.isNotEmpty() && !response.more) {
            resultAdapter.loadMoreEnd()
        }

        // An empty first page shows the empty state with the recommendation adapter instead of
        // results.
        if (response.books.isEmpty() && viewModel.page == 0) {
            statusHelper.showEmpty(emptyRecommendAdapter)
        }
        // Example: a first page of 20 books with more true is added, page goes from 0 to 1, and
        // the next load-more asks for page 1.
        viewModel.page++
    }

    override fun onDestroyView() {
        // The kept rootView is detached from its container below, because a View can have only one
        // parent and the next onCreateView returns the same view.
        super.onDestroyView()
        (rootView?.parent as ViewGroup?)?.removeAllViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions were created once with the kept view, so they end with the fragment rather
        // than with its view.
        viewModel.clearDisposables()
        disposables.clear()
    }

    /**
     * 神策
     */
    lateinit var analyticsModel: ExposureViewModel
    /**
     * Screen name and properties reported through ScreenAutoTracker for this page.
     */
    override fun getScreenUrl(): String {
        return "search"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("title", "search")
    }

    companion object {
        private const val ARGS_KEYWORD = "args_keyword"
        /**
         * Cap on "00" searches, compared with the application's retryCount.
         */
        private const val RETRY_MAX_COUNT = 10
        /**
         * Tag value of a condition with no choice; buildSelectableItems then checks no item.
         */
        private const val DEFAULT_INDEX = -1

        @JvmStatic
        fun setIndicatorDrawable(view: TextView, drawable: Drawable?) {
            // The tag must be an Int; views with no choice keep their current drawable.
            if (DEFAULT_INDEX != view.tag as Int) {
                view.setCompoundDrawables(null, null, drawable, null)
            }
        }

        /**
         * Wraps each entry into a condition item, marking the one at [selectedIndex] as selected.
         */
        @JvmStatic
        fun buildSelectableItems(items: Array<String>, selectedIndex: Int): ArrayList<ConditionItem> {
            // Example: three entries with selectedIndex 1 give items selected false, true, false;
            // an index of -1 or out of range selects none.
            val list = ArrayList<ConditionItem>()
            for (index in items.indices) {
                if (index == selectedIndex) {
                    list.add(ConditionItem(true, items[index]))
                } else {
                    list.add(ConditionItem(false, items[index]))
                }
            }
            return list
        }
    }
}
