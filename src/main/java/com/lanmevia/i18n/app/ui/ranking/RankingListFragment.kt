/*
 * Shows one ranking list for the type and section read from the fragment arguments, loaded through
 * a lazily built RankingListViewModel. onViewCreated asks for the list and subscribes on the main
 * thread to the view model's subject. Each result goes to setupRankingList, which switches the
 * status layout between loading, empty and content, and replaces or appends adapter data.
 * Pull-to-refresh and the status layout's retry button send the same request again. The view
 * model's requests and this fragment's subscription are cleared together in onDestroyView, and
 * lifecycle events are reported to the analytics helpers.
 */
package com.lanmevia.i18n.app.ui.ranking

import app.holder.ObjectHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ErrorState
import resource.LoadingState2
import resource.Resource
import resource.SuccessState
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.ExposureViewModel
import com.telrezo.app.analytics.ViewModelFactory
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.RankDataRepository
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.subscribe.TypedItemClickListener
import app.model.RankBookEntity
import app.util.MultiCallback
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import app.binding.RankingListBinding
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class RankingListFragment : Fragment(), ScreenAutoTracker {
    private lateinit var mStateHelper: StatusLayoutHelper
    private val disposables = CompositeDisposable()
    /**
     * Set in onCreateView and cleared in onDestroy; every access uses !!, so it is only read while
     * a view exists.
     */
    private var binding: RankingListBinding? = null
    /**
     * Created once per fragment instance, so it outlives a recreated view; onViewCreated resets
     * its data to an empty list.
     */
    private val adapter = RankingListAdapter()
    /**
     * Set from the "type" argument in onAttach; reading it earlier throws, because the property is
     * lateinit.
     */
    lateinit var mType: String
    private var section: String? = null
    /**
     * Built lazily so that onAttach has already set mType; a section that is not a decimal
     * integer string is passed on as null.
     */
    private val mViewModel: RankingListViewModel by lazy {
        RankingListViewModel(
                RankDataRepository(RepositoryProvider.coreStore),
                mType, section?.toIntOrNull())
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so later reads return the same instance.
     */
    val saViewModel: ExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(0)).get(
                ExposureViewModel::class.java)
    }

    override fun getScreenUrl(): String { return "ranking" }

    /**
     * The backslash keeps the key as the literal text $title instead of a string template.
     */
    override fun getTrackProperties(): JSONObject? { return JSONObject().put("\$title", "ranking") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing "type" key gives an empty string here, but a missing "section" key leaves
            // section null.
            mType = it.getString("type", "")
            section = it.getString("section")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RankingListBinding.bind(inflater.inflate(R.layout.ranking_list_frag, container, false))
        return binding!!.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending list requests so that no result reaches a destroyed view; the fragment's
        // own subscription is cleared next.
        mViewModel.clearDisposables()
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.requestRankingList()
        val rankingList = mViewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRankingList)
        disposables.add(rankingList)

        // Starting from empty data matters, because setupRankingList picks the empty state only
        // when the adapter holds no items.
        adapter.setNewData(arrayListOf())
        binding!!.refreshLayout.setScollUpChild(binding!!.rankingListView)
        binding!!.refreshLayout.setOnRefreshListener { mViewModel.requestRankingList() }

        binding!!.rankingListView.adapter = adapter
        binding!!.rankingListView.layoutManager =
                LinearLayoutManager(context)
        binding!!.rankingListView.addItemDecoration(SpacingItemDecoration(15))
        binding!!.rankingListView.addOnItemTouchListener(TypedItemClickListener(this, 11))

        adapter.setEnableLoadMore(false)
        // The retry click shows loading and repeats the same request that pull-to-refresh sends.
        mStateHelper = StatusLayoutHelper(binding!!.rankingListStatus).apply {
            showErrorWithRetry(getString(R.string.state_list_empty), View.OnClickListener {
                showLoading()
                mViewModel.requestRankingList()
            })
        }

        adapter.listener = MultiCallback(this, 20)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * A success with a non-empty page shows content, and the page replaces the data while a
     * refresh runs or is appended otherwise. An empty page shows the empty state only if the
     * adapter is empty; with 20 items already loaded it shows content and ends load-more instead.
     * Null data only ends load-more. An error shows a toast with its message and marks load-more
     * as failed.
     */
    private fun setupRankingList(resource: Resource<List<RankBookEntity>>) {
        when (val state = resource.state) {
            SuccessState -> {
                val list = resource.data
                if (list != null) {
                    adapter.loadMoreComplete()
                    if (list.isEmpty()) {
                        if (adapter.data.size == 0) { mStateHelper.showEmpty() }
                        else {
                            mStateHelper.showContent()
                            adapter.loadMoreEnd()
                        }
                    } else {
                        mStateHelper.showContent()
                        // A running pull-to-refresh replaces the list, otherwise the page is appended
                        if (binding!!.refreshLayout.isRefreshing) adapter.setNewData(list)
                        else adapter.addData(list)
                    }
                }
                else { adapter.loadMoreEnd() }

                // Runs for every success, including null data, so the refresh spinner never stays
                // on after a result.
                binding!!.refreshLayout.setRefreshing(false)
            }
            is ErrorState -> {
                CommonUtils.showToast(requireContext(), state.message)
                adapter.loadMoreFail()
                binding!!.refreshLayout.setRefreshing(false)
            }
            is LoadingState2 -> mStateHelper.showLoading()
        }
    }

    /**
     * These lifecycle overrides only forward pause, hidden, resume and visibility changes to
     * FragmentTrackHelper.
     */
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
