/*
 * Shows the user's bookshelf as a grid or list, with a recommendation block and an operations
 * banner above it. onAttach builds the ShelfViewModel and reads the sort preference. onViewCreated
 * builds the adapters and touch listeners, then subscribes to view-model subjects whose results
 * reach updateBooks, applyRecommend, applyActOperations and applyEditAction. onResume requests
 * shelf data and operations once per view, gated by hasRequestedOperations, which onDestroyView
 * resets. Edit mode and select-all state are shared through the activity-scoped edit view model,
 * while the chosen book ids live in selectedBooks.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.work.ExistingWorkPolicy

import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ToastUtils
import com.evbetor.app.widget.CatchErrorGridManager
import com.evbetor.app.widget.CatchErrorLinearManager
import com.evbetor.app.widget.OnBannerItemClickListener
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.SensorsAnalytics
import com.telrezo.app.analytics.SensorsAnalyticsViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import app.binding.ShelfBinding
import com.lanmevia.i18n.app.ui.accountcenter.ActOperationHolder
import com.lanmevia.i18n.app.ui.bookshelf.BookshelfDiffCallback
import com.lanmevia.i18n.app.ui.bookshelf.ShelfViewModel as ShelfEditStatusViewModel
import com.lanmevia.i18n.app.ui.bookstore.ItemSensorData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import app.model.ActBanner
import app.model.Recommend

import org.json.JSONObject

import app.navigation.UriRouter
import app.work.WorkScheduler

class ShelfFragment : Fragment(), ScreenAutoTracker {
    /**
     * Scoped to the activity, so every fragment of that activity that asks for this class gets the
     * same instance and sees the same edit state and actions.
     */
    val shelfEditViewModel: ShelfEditStatusViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(7))
            .get(ShelfEditStatusViewModel::class.java)
    }

    /**
     * Scoped to this fragment; used by the recommendation click listener to record item exposure.
     */
    val exposureViewModel: ExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0))
            .get(ExposureViewModel::class.java)
    }

    /**
     * Assigned in onAttach, so the login receiver and onResume can use it; the other lateinit
     * fields are assigned in onViewCreated.
     */
    lateinit var viewModel: ShelfViewModel
    lateinit var adapter: ShelfAdapter
    lateinit var recommendAdapter: ShelfRecommendAdapter
    lateinit var listLayoutManager: CatchErrorLinearManager
    lateinit var gridLayoutManager: CatchErrorGridManager
    lateinit var stateHelper: StatusLayoutHelper

    /**
     * Valid only between onCreateView and onDestroyView; every binding!! access throws if it runs
     * outside that window.
     */
    var binding: ShelfBinding? = null
    /**
     * Set on the first onResume of a view and reset in onDestroyView, so shelf data and operations
     * are fetched once for each created view.
     */
    var hasRequestedOperations = false
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so a recreated
     * view can add new ones.
     */
    val disposables = CompositeDisposable()
    /**
     * Holds extension.bookId values of checked rows; the set drops duplicates and keeps insertion
     * order for deleteBook.
     */
    val selectedBooks = LinkedHashSet<Int>()

    val shelfTrackViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(1))
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Empty until applyRecommend receives a recommendation; sent with each recommended-item
     * exposure.
     */
    var recommendId: String = ""

    /** A login changes whose shelf is shown, so the shelf is requested again. */
    val loginReceiver = object : BroadcastReceiver() {
        // Registered in onCreateView and unregistered in onDestroyView, so it only fires while a
        // view exists.
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.requestShelfData()
        }
    }

    val mAdapter get() = adapter
    val mRecommendAdapter get() = recommendAdapter

    /**
     * "library" also serves as the screenUrl passed to exposure tracking, routing and the
     * recommend timer below.
     */
    override fun getScreenUrl() = "library"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "library")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is built directly rather than through ViewModelProvider, so each attach
        // gets a fresh instance.
        viewModel = ShelfViewModel(
            RepositoryProvider.provideBookRepository(),
            RepositoryProvider.provideRecommendRepository(),
            RepositoryProvider.provideBenefitsRepository()
        )
        val shared = requireActivity().getSharedPreferences("shelf_setting_sp", Context.MODE_PRIVATE)
        // A missing preference counts as true, so the default order is used until the user chooses
        // another.
        viewModel.useDefaultOrder = shared.getBoolean("shelf_sort_read_time", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        val layout = inflater.inflate(R.layout.shelf_frag, container, false)
        binding = ShelfBinding.bind(layout)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                loginReceiver,
                IntentFilter("elritix.intent.action.USER_LOGIN")
            )
        return binding!!.root
    }

    /**
     * Clearing the selection and resetting the flag means a recreated view starts with nothing
     * checked and fetches again on resume.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
        hasRequestedOperations = false
        selectedBooks.clear()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        // Subscriptions held by the view model outlive the view and are released only when the
        // fragment detaches.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        // With the flag already set, a resume after a pause fetches nothing; only a new view
        // fetches again.
        if (!hasRequestedOperations) {
            viewModel.requestShelfData()
            hasRequestedOperations = true
            viewModel.requestActOperation()
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommendAdapter = ShelfRecommendAdapter().apply {
            // Records an exposure for the clicked recommended book, tagged with the current
            // recommendId and the book's traceId.
            itemClickListener = { v, position, item ->
                val itemDataJson = ItemSensorData(
                    item.id.toString(), recommendId, 0,
                    position, position, item.traceId
                )
                exposureViewModel.trackItemExposure(v, screenUrl, itemDataJson)
            }
        }

        binding!!.recommendList.apply {
            layoutManager = CatchErrorGridManager(3)
            setAdapter(recommendAdapter)
            // The count check keeps the spacing decoration from being added a second time to the
            // same list.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridSpacingItemDecoration())
            }
        }

        adapter = ShelfAdapter()
        listLayoutManager = CatchErrorLinearManager(requireContext())
        gridLayoutManager = CatchErrorGridManager(3)
        val shared = requireActivity().getSharedPreferences("shelf_setting_sp", Context.MODE_PRIVATE)
        // A missing preference means grid; setListMode(false) picks the grid manager and display
        // mode 2.
        val asGrid = shared.getBoolean("shelf_adapter_grid", true)
        if (asGrid) {
            setListMode(false)
        } else {
            setListMode(true)
        }
        binding!!.shelfList.adapter = adapter

        adapter.openLoadAnimation()

        val itemDecorationCount = binding!!.shelfList.itemDecorationCount
        if (itemDecorationCount == 0) {
            binding!!.shelfList.addItemDecoration(GridSpacingItemDecoration())
        }

        // The shelf list gets click and long-click handling, while the recommendation list below
        // gets only click handling.
        binding!!.shelfList.addOnItemTouchListener(ShelfItemClickListener(this, 0))
        binding!!.shelfList.addOnItemTouchListener(ShelfLongClickListener(this))
        binding!!.recommendList.addOnItemTouchListener(ShelfItemClickListener(this, 1))

        binding!!.shelfActOperationBanner.setOnItemClickListener(OnBannerItemClickListener { item ->
            UriRouter().routeString(requireContext(), (item as ActOperationHolder).act.url, screenUrl)
        })

        binding!!.delete.setOnClickListener {
            // Spreads the chosen ids into the vararg call, then clears them so the select-all
            // state and the delete text colour are refreshed.
            viewModel.deleteBook(*selectedBooks.toIntArray())
            selectedBooks.clear()
            updateEditState()
        }
        stateHelper = StatusLayoutHelper(binding!!.shelfListStatus)

        // REPLACE cancels any queued or running work with this name, so each created view restarts
        // the bookshelf pull.
        WorkScheduler.mWorkManager.beginUniqueWork(
            "BookshelfPullWorker",
            ExistingWorkPolicy.REPLACE,
            WorkScheduler.createWorkRequest("BookshelfPullWorker", null)
        ).enqueue()

        disposables.add(
            shelfEditViewModel.dataSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Shows a success toast for each value the edit view model's data subject
                    // emits.
                    ToastUtils.showToast(requireContext(), getString(R.string.library_remove_mark_success))
                }
                .subscribe()
        )

        disposables.add(
            viewModel.bookshelfSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bookDetailResponse: List<CheckedExtensionState> ->
                    updateBooks(bookDetailResponse)
                }
        )

        disposables.add(
            viewModel.recommendSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { recommendResult ->
                    applyRecommend(recommendResult)
                }
        )


        disposables.add(
            shelfEditViewModel.observeActions()
                .doOnNext { action ->
                    applyEditAction(action)
                }
                .subscribe()
        )

        disposables.add(
            viewModel.actOperationSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { actOperations ->
                    applyActOperations(actOperations)
                }

        )

        // Each graded book is reported as shown, with "null" standing in for a missing id. The
        // graded rows then go in front of the current shelf rows: 2 graded plus 5 shelf rows give
        // 7 rows, graded first.
        disposables.add(
            viewModel.libGradeBookSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { bookResponse ->
                    bookResponse.forEach { book ->
                        val bookId = book.detail?.book?.id?.toString() ?: "null"
                        val groupId =
                            book.detail?.extension?.groupId?.toString() ?: "null"
                        val json = JSONObject()

                        json.put("book_id", bookId)
                        json.put("group_id", groupId)
                        SensorsAnalytics.track("in_library_recommend_show", json)

                    }

                    val result = ArrayList<CheckedExtensionState>()
                    result.addAll(bookResponse)
                    if (adapter.data.isNotEmpty()) {
                        result.addAll(adapter.data)
                    }
                    updateBooks(result)
                }
                .subscribe()
        )

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The group is hidden when the shelf has more than 10 rows, edit mode is on, or no books came
     * back. With 8 rows, edit mode off and 6 recommendations, it shows and the content state is
     * displayed.
     */
    private fun applyRecommend(recommendResult: Recommend) {
        recommendId = recommendResult.id.toString()
        recommendAdapter.openLoadAnimation()
        recommendAdapter.setNewData(recommendResult.books)
        binding!!.recommendTitle.text = recommendResult.title
        binding!!.recommendGroup.visibility = if (adapter.data.size > 10 || adapter.editMode || recommendAdapter.data.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (binding!!.recommendGroup.visibility == View.VISIBLE) {
            stateHelper.showContent()
        }

        shelfTrackViewModel.startRecommendShowTimer(recommendId, screenUrl)
    }

    private fun applyEditAction(action: Int) {
        when (action) {
            // clear the selection and leave edit state
            1 -> {
                adapter.data.forEach {
                    it.checked = false
                }
                adapter.notifyDataSetChanged()
                selectedBooks.clear()
                binding!!.shelfListViewGroup.scrollTo(0, 0)
                binding!!.shelfActOperationBanner.visibility =
                    if (binding!!.shelfActOperationBanner.bannerCount > 0) View.VISIBLE else View.GONE
            }
            // toggle select all
            2 -> {
                // Uses the same size - 1 test as updateEditState, so both agree on "all selected":
                // with 6 rows, 5 selected ids count as all.
                if (selectedBooks.size == adapter.data.size - 1) {
                    // if selected all, unselect all
                    selectedBooks.clear()
                    for (x in adapter.data) {
                        x.checked = false
                    }
                } else {
                    // if not selected all, select all
                    val x =
                        adapter.data.filter { it.detail != null }
                    for (y in x) {
                        y.checked = true
                        y.detail?.let { book ->
                            selectedBooks.add(book.extension.bookId)
                        }
                    }
                }
                // Emits the new select-all state before the rows are redrawn with their
                // checkboxes.
                updateEditState()
                adapter.notifyDataSetChanged()
            }
            // toggle edit mode
            3 -> {
                binding!!.shelfEditGroup.visibility =
                    if (shelfEditViewModel.editMode) View.VISIBLE else View.GONE

                // The same visibility rule as in applyRecommend, built from the edit view model's
                // flag instead of the adapter's.
                binding!!.recommendGroup.visibility =
                    if (!shelfEditViewModel.editMode
                        && adapter.data.size <= 10 && recommendAdapter.data.isNotEmpty()
                    ) View.VISIBLE else View.GONE

                binding!!.shelfListViewGroup.scrollTo(0, 0)
                // adapter.editMode is copied from shelfEditViewModel.editMode, so the two stay
                // matched.
                adapter.editMode = shelfEditViewModel.editMode
                adapter.notifyDataSetChanged()
                updateEditState()

                // The banner is hidden while editing and, after editing, comes back only if it
                // holds items.
                if (shelfEditViewModel.editMode) {
                    binding!!.shelfActOperationBanner.visibility = View.GONE
                } else {
                    binding!!.shelfActOperationBanner.visibility =
                        if (binding!!.shelfActOperationBanner.bannerCount > 0) View.VISIBLE else View.GONE
                }

            }
            // sort by read time
            4 -> {
                // Only the in-memory flag changes; the "shelf_sort_read_time" preference read in
                // onAttach is not written here.
                viewModel.useDefaultOrder = true
                viewModel.clearDisposables()
                viewModel.requestShelfData()
            }
            // sort by the other order
            5 -> {
                viewModel.useDefaultOrder = false
                viewModel.clearDisposables()
                viewModel.requestShelfData()
            }
            // Action 6 switches to the grid and action 7 to the list.
            6 -> setListMode(false)
            7 -> setListMode(true)
            else -> {
            }
        }
    }

    private fun applyActOperations(act: ActBanner) {
        // The banner shows only when the total is positive and the list is not empty; otherwise it
        // is hidden.
        if (act.total > 0 && act.operations.isNotEmpty()) {
            binding!!.shelfActOperationBanner.setData(act.operations.map { item ->
                ActOperationHolder(
                    item,
                    1
                )
            })
            binding!!.shelfActOperationBanner.visibility = View.VISIBLE
        } else {
            binding!!.shelfActOperationBanner.visibility = View.GONE
        }
    }

    /**
     * Swaps the layout manager and sets the adapter's display mode, where 1 is the list and 2 is
     * the grid, then rebinds every row for that mode.
     */
    fun setListMode(asList: Boolean) {
        if (asList) {
            binding!!.shelfList.layoutManager = listLayoutManager
            adapter.displayMode = 1
            adapter.notifyDataSetChanged()
        } else {
            binding!!.shelfList.layoutManager = gridLayoutManager
            adapter.displayMode = 2
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The first load just appends the books. Later loads diff the two lists of row details with
     * move detection, replace the adapter's data in place, then send the changes, so the rows bind
     * to the new data.
     */
    fun updateBooks(books: List<CheckedExtensionState>) {
        val oldBooks = adapter.data
        if (oldBooks.isEmpty()) {
            adapter.addData(books)
        } else {
            val oldIds = oldBooks.map { it.detail }
            val newIds = books.map { it.detail }
            val result = DiffUtil.calculateDiff(
                BookshelfDiffCallback(
                    oldIds,
                    newIds
                ),
                true
            )
            adapter.data.clear()
            adapter.data.addAll(books)
            result.dispatchUpdatesTo(adapter)
        }
        val bookshelfViewModel = shelfEditViewModel
        val data = adapter.data
        // With 1 shelf book and 3 recommended rows, only the shelf book counts, so singleBook is
        // true.
        bookshelfViewModel.singleBook = (data.filter { item -> !item.isRecommend }.size) <= 1

        stateHelper.showContent()
        // Recommendations are fetched only while none are loaded; otherwise only the group's
        // visibility is worked out again, using applyRecommend's rule.
        if (recommendAdapter.data.isEmpty()) {
            // 如果没有推荐，那么就获取推荐
            viewModel.requestRecommend()
        } else {
            binding!!.recommendGroup.visibility = if (adapter.data.size > 10 || adapter.editMode) {
                View.GONE
            } else {
                if (recommendAdapter.data.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * Shared by the delete, select-all and edit-mode paths to push the select-all state and set
     * the delete text colour.
     */
    fun updateEditState() {
        // 8: every book is selected, 9: not every book is selected
        if (selectedBooks.size == adapter.data.size - 1) {
            shelfEditViewModel.actionSubject.onNext(8)
        } else {
            shelfEditViewModel.actionSubject.onNext(9)
        }

        // One colour when at least one book is selected, another when none is.
        if (selectedBooks.isNotEmpty()) {
            binding!!.deleteText.setTextColor(Color.parseColor("#4b4b4b"))
        } else {
            binding!!.deleteText.setTextColor(Color.parseColor("#b9b9b9"))
        }
    }

    /**
     * This and the lifecycle overrides below forward visibility changes to the analytics fragment
     * tracker.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
