/*
 * Shows a ranked list for a type and an optional section taken from the fragment's arguments,
 * loading it through a view model built over a bookstore repository. onAttach reads the arguments
 * first, so mType is set before onViewCreated first touches the lazy view model. Each Resource
 * emitted by the view model's mRankingList is handled on the main thread and drives the adapter,
 * the swipe-refresh spinner and the status layout. onDestroyView clears the subscriptions held by
 * both the fragment and the view model.
 */
package com.evbetor.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.analytics.logPageView
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.helper.StatusLayoutHelper
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.util.alert
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.lanmevia.i18n.app.R
import core.data.BookstoreDataRepository
import core.domain.model.RankingItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class RankingListFragment : Fragment() {
    private lateinit var mType: String
    private var section: String? = null
    private lateinit var mStateHelper: StatusLayoutHelper
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.ranking_list_refresh)
    private val mViewList: RecyclerView by bindView(R.id.ranking_list_view)
    private val mViewStatus: NewStatusLayout by bindView(R.id.ranking_list_status)
    private val adapter = RankingListAdapter()
    /**
     * Built lazily so it sees the mType and section read in onAttach; the section string must
     * parse as an integer, and a null section stays null.
     */
    private val mViewModel: RankingListViewModel by lazy {
        RankingListViewModel(
                BookstoreDataRepository(ServiceLocator.store),
                mType,
                section?.toInt()
        )
    }
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing type falls back to an empty string, while a missing section stays null.
            mType = it.getString("type", "")
            section = it.getString("section")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ranking_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so its own subscriptions are cleared here too, and a
        // recreated view reuses the same instance.
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first load passes no flag, while pull-to-refresh below passes true.
        mViewModel.fetchRankingList()

        val disposable = mViewModel.mRankingList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setupRankingList(it)
                }

        disposables.add(disposable)

        // The adapter starts empty, so the empty-state check in setupRankingList counts only rows
        // received from the view model.
        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener { mViewModel.fetchRankingList(true) }
        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(RankingListItemDecoration())
        mViewList.addOnItemTouchListener(RankingListItemClickListener(this))
        adapter.setEnableLoadMore(false)

        // The error image, empty text and retry listener are set once for each created view.
        mStateHelper = StatusLayoutHelper(mViewStatus).also {
            it.fill(
                    R.drawable.img_page_error,
                    getString(R.string.state_list_empty),
                    RankingListRetryListener(this)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        logPageView(mType)
    }

    private fun setupRankingList(resource: Resource<List<RankingItem>>) {
        when (resource.state) {
            ResourceState.SUCCESS -> {
                resource.data?.also {
                    adapter.loadMoreComplete()
                    if (!it.isEmpty()) {
                        mStateHelper.statusLayout.showContent()
                        // A refresh replaces the rows and any other load appends them; for
                        // example, with 20 rows shown, a refresh returning 20 leaves 20, while a
                        // plain load leaves 40.
                        if (mViewRefresh.isRefreshing) {
                            adapter.setNewData(it)
                        } else {
                            adapter.addData(it)
                        }
                    } else {
                        // An empty page shows the empty state only when no rows exist yet;
                        // otherwise the content stays visible and the list is marked as having no
                        // more pages.
                        if (adapter.data.size == 0) {
                            mStateHelper.statusLayout.showEmpty()
                        } else {
                            mStateHelper.statusLayout.showContent()
                            adapter.loadMoreEnd()
                        }
                    }
                } ?: adapter.loadMoreEnd()
                mViewRefresh.isRefreshing = false
            }
            // On error the status layout is left unchanged, so any loading view already shown
            // stays, and only the alert, the footer state and the spinner are updated.
            ResourceState.ERROR -> {
                alert(context, resource.message)
                adapter.loadMoreFail()
                mViewRefresh.isRefreshing = false
            }
            ResourceState.LOADING -> mStateHelper.statusLayout.showLoading()
            else -> {
            }
        }
    }

    companion object {
        /**
         * Arguments go into a Bundle, and onAttach reads them back under the same keys.
         */
        fun newInstance(type: String, section: String?): Fragment {
            val args = Bundle()
            args.putString("type", type)
            args.putString("section", section)
            return RankingListFragment().also { it.arguments = args }
        }
    }
}
