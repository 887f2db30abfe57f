/*
 * Shows the books of one genre as a paged list with swipe refresh and with sort and status
 * filters. onAttach copies the arguments into the fields that the lazily built view model needs.
 * onViewCreated starts the first load and subscribes to the view model's results, turning each
 * Resource state into adapter data and a status layout view. Refresh, retry and load-more all end
 * in requestGenreList with the values held in conditions, and only reloadGenres resets the page
 * first. onDestroyView drops the binding and clears the subscriptions, so the view getters must
 * not run after it.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.GenreListBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.BannerClickListener
import com.evbetor.app.view.manager.ConditionItemClickListener
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import com.lanmevia.i18n.app.ui.search.SearchConditionAdapter
import condition.ConditionItem
import io.reactivex.disposables.CompositeDisposable
import app.model.CommentPage
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages

class GenreListFragment : PageTrackingFragment(), ScreenAutoTracker {

    /**
     * This is non-null only between onCreateView and onDestroyView, and the view getters below use
     * !!, so they throw outside that window.
     */
    var binding: GenreListBinding? = null

    /**
     * These are assigned only in onAttach from the arguments. Without arguments they stay unset,
     * and the first read, in viewModel or onViewCreated, throws.
     */
    lateinit var classType: String
    lateinit var className: String
    lateinit var classId: String
    var section: String? = null

    /**
     * The adapter outlives the view, so onViewCreated empties it before the list is attached
     * again.
     */
    val genreAdapter = GenreListAdapter()
    /**
     * Built on first access, which must come after onAttach. A section that isn't numeric is
     * passed as null.
     */
    val viewModel by lazy {
        GenreListViewModel(
                RepositoryProvider.provideRecommendRepository(), classId, classType, section?.toIntOrNull()
        )
    }
    /**
     * This is assigned late in onViewCreated, and both the retry listener and the result handler
     * depend on it.
     */
    lateinit var stateHelper: StatusLayoutHelper
    lateinit var conditionAdapter: SearchConditionAdapter
    /**
     * Maps condition keys taken from string resources to the chosen values. A missing key passes
     * null to requestGenreList.
     */
    val conditions = HashMap<String, String>()

    override fun getScreenUrl(): String {
        return "genres_books"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The escaped dollar stops Kotlin from reading a string template, so the property key is
        // literally $title, with the screen url as its value.
        return JSONObject().put(
            "\$title", getScreenUrl()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // getString with a default gives an empty string when the key is missing, while
            // section has no default and stays null.
            classType = getString("class_type", "")
            className = getString("class_name", "")
            classId = getString("class_id", "")
            section = getString("section")
        }
    }

    val genreListView: RecyclerView get() = binding!!.genreListView
    val popGroupView: FrameLayout get() = binding!!.popGenreListGroup
    val sortView: TextView get() = binding!!.genreSort
    val statusView: TextView get() = binding!!.genreStatus
    val refreshLayout: ScrollChildSwipeRefreshLayout get() = binding!!.genreListRefresh

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, container, false))
        return binding!!.rootView
    }

    val disposables = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.clearDisposables()
        // Unlike dispose, clear leaves the container usable, so a recreated view can add its
        // subscription again.
        disposables.clear()
    }

    // Restarts loading from the first page with the selected conditions
    fun reloadGenres() {
        val status = conditions[getString(R.string.search_condition_status_key)]
        val sort = conditions[getString(R.string.search_condition_sort_key)]
        // Resetting the page makes the load start from the first page. Load-more calls requestGenreList
        // without this reset.
        viewModel.page = 0
        viewModel.requestGenreList(sort, status)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadGenres()
        // observeOn the main thread posts each result to a later message, so the handler runs only
        // after onViewCreated returns. By then stateHelper and the adapter setup below exist, even
        // though they come after this subscription.
        disposables.add(viewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource: Resource<CommentPage<*>> ->
                    val state = resource.state
                    val result = resource.data
                    when (state) {
                        is SuccessState -> {
                            stateHelper.showContent()
                            // isLoading is true during a load-more, so that page is appended. A
                            // first load or a refresh replaces the rows and stops the refresh
                            // spinner.
                            if (genreAdapter.isLoading) {
                                result?.list?.run {
                                    genreAdapter.addData(this)
                                }
                            } else {
                                genreAdapter.setNewData(result?.list)
                                refreshLayout.isRefreshing = false
                            }
                            // A nextPage of -1 marks the last page and stops further load-more
                            // calls, while any other value lets the next scroll to the end request
                            // more.
                            if (result?.nextPage == -1) {
                                genreAdapter.loadMoreEnd()
                            } else {
                                genreAdapter.loadMoreComplete()
                            }
                        }
                        LoadingState -> stateHelper.showLoading()
                        EmptyState -> {
                            // The empty answer replaces the rows of an earlier filter.
                            genreAdapter.setNewData(result?.list)
                            refreshLayout.isRefreshing = false
                            stateHelper.showEmpty()
                        }
                        is ErrorState -> {
                            val errorDesc = ErrorMessages.getErrorMessage(
                                requireContext(), state.message, state.code
                            )
                            // With no rows, the whole list is replaced by the error view with its
                            // retry. With rows shown, a toast appears and the load-more footer
                            // shows failure, keeping the rows.
                            if (genreAdapter.data.isEmpty()) {
                                stateHelper.run {
                                    setErrorDesc(errorDesc)
                                    showError()
                                }
                            } else {
                                CommonUtils.showToast(requireContext(), errorDesc)
                                genreAdapter.loadMoreFail()
                            }
                            refreshLayout.isRefreshing = false
                        }
                    }
                }.subscribe()
        )

        // An empty name leaves the toolbar's own title in place.
        if (className.isNotEmpty()) {
            binding!!.toolbar.run {
                title = className
            }
        }
        binding!!.toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener(GenreListClickListener(this@GenreListFragment))
        }
        genreAdapter.setNewData(ArrayList())
        refreshLayout.run {
            setScollUpChild(genreListView)
            // The same listener class handles pull-to-refresh here and load-more below.
            setOnRefreshListener(GenreListRefreshListener(this@GenreListFragment))
        }
        genreListView.run {
            adapter = genreAdapter
            layoutManager = LinearLayoutManager(this@GenreListFragment.context)
            addItemDecoration(SpacingItemDecoration(9))
            addOnItemTouchListener(TypedItemClickListener(this@GenreListFragment, 9))
        }
        genreAdapter.setOnLoadMoreListener(
                GenreListRefreshListener(this@GenreListFragment), genreListView
        )
        // Kind 1 makes the retry show the loading view and then call reloadGenres.
        stateHelper = StatusLayoutHelper(binding!!.genreListStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty, getString(R.string.state_list_empty))
            setRetryListener(GenreListClickListener(this@GenreListFragment, 1))
        }
        val bottomDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_search_condition_red_bottom
        )
        val topDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.ic_search_condition_red_top
        )
        // setCompoundDrawables uses the bounds as set, so without these the arrows would have zero
        // size and not show.
        bottomDrawable?.setBounds(0, 0, bottomDrawable.minimumWidth, bottomDrawable.minimumHeight)
        topDrawable?.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight)
        binding!!.popGenreList.run {
            // Condition options are laid out four per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
        }
        conditionAdapter = SearchConditionAdapter()
        binding!!.popGenreList.run {
            adapter = conditionAdapter
            addOnItemTouchListener(ConditionItemClickListener(this@GenreListFragment, 1, bottomDrawable!!))
        }
        // A tag of -1 means no value has been chosen yet, and setTagDrawable leaves the arrow
        // unchanged while it stays -1. The tag must be an Int for that cast.
        sortView.tag = -1
        statusView.tag = -1
        popGroupView.setOnClickListener(BannerClickListener(this@GenreListFragment, 8, bottomDrawable!!))
        sortView.run {
            setOnClickListener(ConditionClickListener(this@GenreListFragment, topDrawable, bottomDrawable, 0))
        }
        statusView.run {
            setOnClickListener(
                ConditionClickListener(this@GenreListFragment, topDrawable, bottomDrawable, 1)
            )
        }
    }

    companion object {
        /**
         * Marks only the entry at index as selected. For three names and index 1 the flags are
         * false, true, false, and an index of -1 or out of range selects none.
         */
        @JvmStatic
        fun buildConditionItems(arrStr: Array<String>, index: Int): ArrayList<ConditionItem> {
            val result = ArrayList<ConditionItem>()
            for (i in arrStr.indices) {
                when (i == index) {
                    true -> result.add(ConditionItem(true, arrStr[i]))
                    false -> result.add(ConditionItem(false, arrStr[i]))
                }
            }
            return result
        }

        /**
         * Puts the drawable at the right of the text only once the view's tag is no longer -1. A
         * tag that is null or not an Int makes the cast throw.
         */
        @JvmStatic
        fun setTagDrawable(view: TextView, drawable: Drawable?) {
            if (-1 != view.tag as Int) {
                view.setCompoundDrawables(null, null, drawable, null)
            }
        }
    }
}
