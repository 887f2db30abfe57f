/*
 * Shows a paged list of premium items fetched through PremiumViewModel, with pull-to-refresh,
 * load-more and a status layout for loading, empty and error states. The first page, at offset 0,
 * is requested in onAttach. onViewCreated then subscribes to mPremiumList and sends every Resource
 * to setupPremiumList, which decides whether to replace or append adapter data and which status to
 * show. Later pages use the adapter's current item count as the offset, while pull-to-refresh goes
 * through mViewModel.refresh(). Both the view model's subscriptions and the fragment's own are
 * cleared when the view is destroyed.
 */
package com.evbetor.app.ui.payment.premium

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.domain.model.PremiumItem
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.view.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class PremiumListFragment : Fragment() {
    private val mViewRefresh by bindView<ScrollChildSwipeRefreshLayout>(R.id.premium_list_refresh)
    private val mViewList by bindView<RecyclerView>(R.id.premium_list_view)
    private val mViewStatus by bindView<NewStatusLayout>(R.id.premium_list_status)
    private val mViewToolbar by bindView<Toolbar>(R.id.toolbar)

    private lateinit var stateHelper: StatusLayoutHelper

    private val adapter = PremiumListAdapter()
    private val mViewModel by lazy { PremiumViewModel(ServiceLocator.providePremiumRepository()) }
    private val compositeDisposable = CompositeDisposable()

    /**
     * The refresh indicator decides between replacing and appending: while a pull-to-refresh is
     * running, a non-empty page replaces the list, and otherwise it is appended as the next page.
     */
    private fun setupPremiumList(resource: Resource<List<PremiumItem>>) {
        when (resource.state) {
            ResourceState.SUCCESS -> {
                val list = resource.data

                if (list != null) {
                    adapter.loadMoreComplete()

                    if (list.isNotEmpty()) {
                        mViewStatus.showContent()
                        if (mViewRefresh.isRefresh()) {
                            adapter.setNewData(list)
                        } else {
                            adapter.addData(list)
                        }
                    } else {
                        // An empty page means the end of paging when items are already shown, and
                        // the empty state when none are. For example, an empty page after 20 items
                        // keeps the 20 visible and finishes load-more, while an empty first page
                        // shows the empty view.
                        if (adapter.data.size == 0) {
                            mViewStatus.showEmpty()
                        } else {
                            mViewStatus.showContent()
                            adapter.loadMoreEnd()
                        }
                    }
                } else {
                    // A SUCCESS state with a null list is treated as the end of paging.
                    adapter.loadMoreEnd()
                }
                mViewRefresh.isRefreshing = false
            }
            ResourceState.ERROR -> {
                // the toast helper accepts a null context
                c.a(context, resource.message)

                adapter.loadMoreFail()
                mViewRefresh.isRefreshing = false

                // The full error view replaces the screen only when nothing is loaded; otherwise
                // the items already shown stay in place.
                if (adapter.data.isEmpty()) {
                    stateHelper.statusLayout.showError()
                }
            }
            ResourceState.LOADING -> {
                stateHelper.statusLayout.showLoading()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The first page is requested here, before onViewCreated subscribes to mPremiumList.
        mViewModel.loadPremiumList(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.premium_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mViewModel.subscriptions.clear()
        // clear() rather than dispose() keeps the container usable, so a recreated view can add
        // its new subscription.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        compositeDisposable.add(
            mViewModel.mPremiumList
                .hide()
                .subscribe(this::setupPremiumList)
        )

        mViewToolbar.title = getString(R.string.premium_list_toolbar_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // Starting from an empty list lets the first SUCCESS page append onto it and lets the size
        // checks in setupPremiumList see zero.
        adapter.setNewData(mutableListOf())

        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener { mViewModel.refresh() }

        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.addItemDecoration(PremiumListItemDecoration())

        // The offset for the next page is the number of items already held, so with 20 loaded,
        // loadPremiumList(20) is called.
        adapter.setOnLoadMoreListener(
            { mViewModel.loadPremiumList(adapter.data.size) },
            mViewList
        )

        stateHelper = StatusLayoutHelper(mViewStatus).apply {
            // Retry restarts paging from offset 0.
            setRetryListener { mViewModel.loadPremiumList(0) }
        }
    }

    companion object Factory {
        fun create(): Fragment {
            return PremiumListFragment()
        }
    }
}
