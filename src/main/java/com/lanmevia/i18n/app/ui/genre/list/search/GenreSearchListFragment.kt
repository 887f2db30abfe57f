/*
 * Shows a paged, pull-to-refresh list of search results for one genre type, with optional classify
 * and sort filters in a shared popup. The fragment reads type and section from its arguments and
 * builds its view model lazily from them. It listens to the view model's query stream to move a
 * status layout between loading, content, empty and error states. Refresh, retry and load-more all
 * go back through requestFirstPage or requestList with the filter values stored in conditions.
 * View properties read through the binding, so they may be used only between onCreateView and
 * onDestroyView.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import resource.EmptyState2
import resource.ErrorState
import resource.LoadingState2
import resource.Resource
import resource.SuccessState
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.BannerClickListener
import com.evbetor.app.view.manager.ConditionItemClickListener
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.lanmevia.i18n.app.ui.exclusive.CallbackWrapper
import com.lanmevia.i18n.app.ui.search.SearchConditionAdapter
import app.model.CommentPage
import app.util.ErrorMessages
import io.reactivex.android.schedulers.AndroidSchedulers
import app.binding.GenreListBinding2
import condition.ConditionItem
import com.lanmevia.i18n.app.ui.genre.list.list

class GenreSearchListFragment : PageTrackingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every view getter below unwraps it with !!
     * and throws outside that window.
     */
    private var binding : GenreListBinding2? = null

    /**
     * Assigned near the end of onViewCreated; the retry listener and the query handler use it, so
     * they must not run before that.
     */
    internal lateinit var stateHelper : StatusLayoutHelper

    internal val genreClassify: TextView
        get() = binding!!.classifyText

    private val conditionGroup : androidx.constraintlayout.widget.ConstraintLayout
        get() = binding!!.conditionGroup

    internal val genreSort : TextView
        get() = binding!!.sortText

    private val genreListView : androidx.recyclerview.widget.RecyclerView
        get() = binding!!.genreList

    internal val popGenreListGroup : android.widget.FrameLayout
        get() = binding!!.popGenreGroup

    private val genreListRefresh : com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
        get() = binding!!.refreshLayout

    private val toolbar : androidx.appcompat.widget.Toolbar
        get() = binding!!.toolbar

    private val adapter : GenreSearchListAdapter = GenreSearchListAdapter()

    /**
     * Set only in onAttach when arguments exist; reading it otherwise throws, which both the lazy
     * viewModel and onViewCreated do.
     */
    private lateinit var type : String

    /**
     * Compared with "1" by ConditionFilterClickListener to choose the classify options.
     */
    internal var section : String? = null

    internal lateinit var conditionAdapter : SearchConditionAdapter

    /**
     * Lazy so that `type` and `section` are read after onAttach sets them. A `section` that isn't
     * numeric is passed as null, and without arguments `type` stays uninitialised.
     */
    internal val viewModel : GenreSearchListViewModel by lazy {
        val searchRepo = RepositoryProvider.provideSearchStore()
        GenreSearchListViewModel(searchRepo, type, section?.toIntOrNull())
    }

    private val disposables : io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Filter values keyed by the classify and sort key strings; a missing key gives null, which is
     * passed straight to requestList.
     */
    internal val conditions : HashMap<String, String> = HashMap()

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)

        arguments?.let { arg ->
            type = arg.getString("type", "")!!
            section = arg.getString("section")
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        val view1 = inflater.inflate(com.lanmevia.i18n.app.R.layout.genre_search_list_frag, container, false)
        binding = GenreListBinding2.bind(view1)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.clearDisposables()
        // The fragment's own subscription is cleared so the query handler, which reads views
        // through the now-null binding, stops receiving events.
        disposables.clear()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requestFirstPage()

        val subject = viewModel.querySubject
        // observeOn posts each event to the main thread, so the handler runs only after
        // onViewCreated returns, when stateHelper and the adapter are set up.
        val event = subject.hide()
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(CallbackWrapper(11, { resource: Any? ->
                    resource as Resource<*>
                    val state = resource.state
                    if (state is SuccessState) {
                        stateHelper.showContent()
                        val page = resource.data as CommentPage<*>?
                        if (adapter.isLoading()) {
                            page?.list?.let {
                                adapter.addData(it)
                            }
                        } else {
                            adapter.setNewData(page?.list)
                            genreListRefresh.setRefreshing(false)
                        }
                        // A nextPage of -1 marks the last page and ends load-more; a null page
                        // compares false here and reaches loadMoreComplete.
                        if (page?.nextPage == -1) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    } else if (state is LoadingState2) {
                        stateHelper.showLoading()
                    } else if (state == EmptyState2) {
                        genreListRefresh.setRefreshing(false)
                        stateHelper.showEmpty()
                    } else if (state is ErrorState) {
                        val context = requireContext()
                        val message = ErrorMessages.getMessage(context, state.message, state.code)
                        // An empty list gets the full-screen error with retry; a failure while
                        // loading more keeps the rows, shows a toast and marks the load-more
                        // footer as failed.
                        if (adapter.getData().isEmpty()) {
                            stateHelper.setErrorDesc(message)
                            stateHelper.showError()
                        } else {
                            CommonUtils.showToast(requireContext(), message)
                            adapter.loadMoreFail()
                        }
                        genreListRefresh.setRefreshing(false)
                    }
                })).subscribe()
        disposables.add(event)

        // An empty type keeps the app name as title, "done" is the only type that shows the filter
        // bar, and an unknown type keeps the toolbar's current title.
        if (type.isEmpty()) {
            toolbar.setTitle(getString(R.string.app_name))
        } else {
            when (type) {
                "hot" -> {
                    toolbar.setTitle(getString(R.string.genre_hot_toolbar_title))
                    conditionGroup.setVisibility(View.GONE)
                }

                "free" -> {
                    toolbar.setTitle(getString(R.string.genre_free_toolbar_title))
                    conditionGroup.setVisibility(View.GONE)
                }

                "done" -> {
                    toolbar.setTitle(getString(R.string.genre_complete_toolbar_title))
                    conditionGroup.setVisibility(View.VISIBLE)
                }

                else -> conditionGroup.setVisibility(View.GONE)
            }
        }

        toolbar.setNavigationIcon(com.lanmevia.i18n.app.R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(ToolbarOrRetryClickListener(this, 0))

        // Starts empty so the error branch above sees no data until a page arrives.
        adapter.setNewData(ArrayList())

        genreListRefresh.setScollUpChild(genreListView)
        // One RefreshLoadMoreListener instance serves pull-to-refresh and a second serves
        // load-more at the bottom of the list.
        genreListRefresh.setOnRefreshListener(RefreshLoadMoreListener(this))
        genreListView.setAdapter(adapter)
        genreListView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(context))
        genreListView.addItemDecoration(SpacingItemDecoration(10))
        genreListView.addOnItemTouchListener(TypedItemClickListener(this, 10))
        adapter.setOnLoadMoreListener(RefreshLoadMoreListener(this), genreListView)

        val statusLayoutHelper = StatusLayoutHelper(binding!!.statusLayout)
        statusLayoutHelper.setEmptyImageAndDesc(com.lanmevia.i18n.app.R.drawable.img_list_empty, getString(R.string.state_list_empty))
        statusLayoutHelper.setRetryListener(ToolbarOrRetryClickListener(this, 1))
        stateHelper = statusLayoutHelper

        val redBottomArrowIcon = ContextCompat.getDrawable(requireContext(), com.lanmevia.i18n.app.R.drawable.ic_search_condition_red_bottom)
        val redTopArrowIcon = ContextCompat.getDrawable(requireContext(), com.lanmevia.i18n.app.R.drawable.ic_search_condition_red_top)

        // setCompoundDrawables draws with the drawable's own bounds, so without these calls the
        // arrows would have zero size.
        redBottomArrowIcon?.setBounds(0, 0, redBottomArrowIcon.getMinimumWidth(), redBottomArrowIcon.getMinimumHeight())
        redTopArrowIcon?.setBounds(0, 0, redTopArrowIcon.getMinimumWidth(), redTopArrowIcon.getMinimumHeight())

        // Conditions built by the filter listeners appear here four per row.
        binding!!.popGenreList.setLayoutManager(androidx.recyclerview.widget.GridLayoutManager(requireContext(), 4))
        conditionAdapter = SearchConditionAdapter()
        binding!!.popGenreList.setAdapter(conditionAdapter)
        // The !! unwraps throw if the bottom arrow resource can't be loaded, while the top arrow
        // stays nullable.
        popGenreListGroup.setOnClickListener(BannerClickListener(this, 9, redBottomArrowIcon!!))
        binding!!.popGenreList.addOnItemTouchListener(ConditionItemClickListener(this, 2, redBottomArrowIcon!!))

        // -1 means no choice has been made yet; the filter listener and applyDrawableIfTagged cast
        // these tags to Int, so they must be set before any click.
        genreClassify.setTag(-1)
        genreSort.setTag(-1)

        // The top arrow marks the open label and the bottom arrow is the reset icon; the last
        // argument picks classify (0) or sort (1).
        genreClassify.setOnClickListener(ConditionFilterClickListener(this, redTopArrowIcon, redBottomArrowIcon, 0))
        genreSort.setOnClickListener(ConditionFilterClickListener(this, redTopArrowIcon, redBottomArrowIcon, 1))
    }

    /**
     * Resets the page to 0 and requests with the stored filter values, so refresh and retry always
     * start from the first page.
     */
    internal fun requestFirstPage() {
        // request list
        val conditionClassifyKey = getString(R.string.search_condition_classify_key)
        val conditionSortKey = getString(R.string.search_condition_sort_key)
        viewModel.page = 0
        viewModel.requestList(conditions[conditionClassifyKey], conditions[conditionSortKey])
    }

    companion object {

        /**
         * A label whose tag is still -1 is left untouched, so labels the user never opened keep
         * whatever drawable they already have.
         */
        internal fun applyDrawableIfTagged(view: TextView, drawable: android.graphics.drawable.Drawable?) {
            if (-1 != view.getTag() as Int) {
                view.setCompoundDrawables(null, null, drawable, null)
            }
        }

        /**
         * Marks only the entry at index as selected: three conditions with index 1 give false,
         * true, false, and an index outside the list selects none.
         */
        internal fun buildSelectableItems(conditions: ArrayList<String>, index: Int): ArrayList<ConditionItem> {
            val selectableItems = ArrayList<ConditionItem>()
            var i = 0
            val size = conditions.size
            while (i < size) {
                if (i == index) {
                    selectableItems.add(ConditionItem(true, conditions[i]))
                } else {
                    selectableItems.add(ConditionItem(false, conditions[i]))
                }
                i++
            }
            return selectableItems
        }
    }
}
