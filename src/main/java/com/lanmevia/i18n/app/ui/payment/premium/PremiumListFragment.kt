/*
 * Shows the user's premium items in two phases: first the current list, then, on request, the old
 * list. onViewCreated subscribes to three view model subjects on the main thread and sends both
 * list streams through handleState, whose flag tells which list a result belongs to. The cursor
 * field records the phase and the next old-list offset for load-more. When the current list comes
 * back empty, load-more is switched off and the footer appears. Tapping the footer sets cursor to
 * 0 and restarts load-more, which PremiumListCallbacks then sends to the old list.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.PremiumItem
import app.model.User
import com.lanmevia.i18n.app.R
import app.binding.LinearRootBinding
import app.binding.PremiumListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import app.util.ErrorMessages

// Fragment for displaying list of premium vouchers and history.
class PremiumListFragment : Fragment(), ScreenAutoTracker {

    internal lateinit var stateHelper: StatusLayoutHelper
    private lateinit var footerBinding: LinearRootBinding
    private var _binding: PremiumListBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so no view
     * callback may run outside that span.
     */
    private val binding get() = _binding!!
    internal val adapter = PremiumListAdapter()
    /**
     * Lazy, so the view model and its repositories are built on first use and then kept for the
     * whole fragment instance, across view recreation.
     */
    internal val viewModel: PremiumViewModel by lazy {
        PremiumViewModel(RepositoryProvider.provideUserRepository(), RepositoryProvider.providePremiumRepository())
    }
    private val disposables = CompositeDisposable()

    // -1 while the current premium list is paged; otherwise the offset into the old premium list.
    internal var cursor = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PremiumListBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.premium_list_frag, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both cleanups come before _binding is nulled, because any result still reaching
        // handleState afterwards would hit the null binding.
        viewModel.clearRequests()
        disposables.clear()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, so the two premium counters refresh when the user returns to this
        // screen.
        viewModel.requestUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results are moved to the main thread because handleState touches views.
        disposables.add(
            viewModel.premiumListSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleState(it, false) }
        )

        disposables.add(
            viewModel.userInfoSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { userInfo -> setupUserInfo(userInfo) }
        )

        // Renders old premiums.
        disposables.add(
            viewModel.oldPremiumListSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleState(it, true) }
        )

        val toolbar = binding.toolbar
        toolbar.title = getString(R.string.premium_list_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(PremiumListCallbacks.PremiumListBackClickListener(this))

        val list = arrayListOf<PremiumItem>()
        // Starting from an empty list makes the first result's adapter.data checks in handleState
        // pick the full-page empty or error state.
        adapter.setNewData(list)

        binding.refreshLayout.setScollUpChild(binding.premiumList)
        binding.refreshLayout.setOnRefreshListener(PremiumListCallbacks(this))
        binding.premiumList.adapter = adapter
        binding.premiumList.layoutManager = LinearLayoutManager(requireContext())
        binding.premiumList.addItemDecoration(SpacingItemDecoration(14))
        adapter.bindToRecyclerView(binding.premiumList)
        adapter.disableLoadMoreIfNotFullPage()
        // Each listener is a separate PremiumListCallbacks instance; they share nothing except the
        // fragment they read.
        adapter.setOnLoadMoreListener(PremiumListCallbacks(this), binding.premiumList)
        adapter.onItemChildClickListener = PremiumListCallbacks(this)

        val footerView = layoutInflater.inflate(R.layout.premium_list_footer, null, false)
        footerBinding = LinearRootBinding.bind(footerView)
        adapter.addFooterView(footerBinding.root)

        footerBinding.root.let {
            it.clicks().subscribe {
                // Switches to the old-list phase: with cursor at 0, the load-more started here
                // asks for the old list from offset 0.
                cursor = 0
                adapter.setEnableLoadMore(true)
                adapter.notifyLoadMoreToLoading()
                binding.premiumList.scrollBy(0, 0)
                footerBinding.root.visibility = View.GONE
            }
                .also { disposable -> disposables.add(disposable) }
        }

        binding.lytLoadOldPremium.let {
            it.clicks().subscribe {
                // Requests the old list directly from offset 0 and hides both entry points, so the
                // old list cannot be started twice.
                adapter.setEnableLoadMore(true)
                viewModel.requestOldPremiumList(0)
                footerBinding.root.visibility = View.GONE
                binding.lytLoadOldPremium.visibility = View.GONE
            }
                .also { disposable -> disposables.add(disposable) }
        }

        stateHelper = StatusLayoutHelper(binding.statusLayout)
        stateHelper.setEmptyImageAndDesc(
            R.drawable.img_list_empty_order,
            getString(R.string.state_order_list_empty)
        )
        stateHelper.showErrorWithRetry(
            getString(R.string.state_error),
            PremiumListCallbacks.PremiumListRetryClickListener(this)
        )
    }

    private fun handleState(resource: Resource<*>, isOldPremium: Boolean) {
        when (resource.state) {
            LoadingState -> stateHelper.showLoading()
            EmptyState -> {
                // The empty page is shown only when no rows are on screen; otherwise the existing
                // rows stay visible.
                if (adapter.data.isEmpty()) {
                    stateHelper.showEmpty()
                    if (!isOldPremium) {
                        binding.lytLoadOldPremium.visibility = View.VISIBLE
                    }
                } else {
                    stateHelper.showContent()
                }

                binding.refreshLayout.setRefreshing(false)
                // An empty current list ends its paging and reveals the footer that leads to the
                // old list, while an empty old list marks the end of all data.
                if (!isOldPremium) {
                    adapter.loadMoreComplete()
                    adapter.setEnableLoadMore(false)
                    footerBinding.root.visibility = View.VISIBLE
                } else {
                    adapter.loadMoreEnd()
                }
            }

            SuccessState -> {
                // Unchecked cast. Null data leaves the rows unchanged, but refresh and load-more
                // are still finished and the content is shown.
                val list: List<PremiumItem>? = resource.data as List<PremiumItem>?
                list?.let {
                    // During load-more the page is appended. Otherwise, on a first load or
                    // refresh, it replaces all rows, and a fresh current list puts cursor back to
                    // -1 so load-more stays on the current list.
                    if (adapter.isLoading) {
                        adapter.addData(it)
                    } else {
                        adapter.setNewData(it)
                        if (!isOldPremium) {
                            cursor = -1
                        }
                    }
                    if (isOldPremium) {
                        // Advances the old-list offset by the page size: from cursor 0, a page of
                        // 10 gives 10, and a following page of 8 gives 18.
                        cursor = it.size + cursor
                    }
                }
                binding.refreshLayout.setRefreshing(false)
                adapter.loadMoreComplete()
                stateHelper.showContent()
            }

            is ErrorState -> {
                val text = ErrorMessages.getErrorMessage(
                    requireContext(),
                    (resource.state as ErrorState).message,
                    (resource.state as ErrorState).code
                )
                // The full-page error is used only when nothing is shown; otherwise a toast
                // reports it and the rows stay.
                if (adapter.data.size == 0) {
                    stateHelper.setErrorDesc(text)
                    stateHelper.showError()
                } else {
                    CommonUtils.showToast(context, text)
                }
                // Marks the pending load-more as failed whether or not one was running, and stops
                // the refresh spinner.
                adapter.loadMoreFail()
                binding.refreshLayout.setRefreshing(false)
            }
        }
    }

    // Used to setup premiumText and dedicatedPremiumText.
    private fun setupUserInfo(userInfo: User) {
        binding.premiumText.text = userInfo.premium.toString()
        binding.dedicatedPremiumText.text = userInfo.dedicatedPremium.toString()
    }

    override fun getScreenUrl(): String = "vouchers_history"

    /**
     * The dollar sign is escaped, so the key is the literal text "$title".
     */
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "vouchers_history")
}
