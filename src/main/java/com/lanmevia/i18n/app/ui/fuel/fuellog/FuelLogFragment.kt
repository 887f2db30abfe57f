/*
 * Shows a paged, pull-to-refresh list of fuel log records. The view model owns an offset stream:
 * the fragment pushes 0 on refresh and the current item count on load-more, and each offset
 * triggers a repository request. Results come back as states on stateSubject, which the fragment
 * turns into list updates, spinner changes, and the empty, error or content layouts. The adapter's
 * loading flag decides whether a page is appended or replaces the list.
 */
package com.lanmevia.i18n.app.ui.fuel.fuellog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FuelLogBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.StatusLayoutHelper
import com.lanmevia.i18n.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FuelLogFragment : Fragment() {

    private val mViewModel by lazy {
        // A plain object held by this fragment instance, so it lives and dies with the fragment
        // rather than with a view lifecycle.
        FuelLogViewModel(RepositoryProvider.provideBenefitsRepository())
    }

    private val mAdapter: FuelLogAdapter by lazy {
        FuelLogAdapter()
    }

    private val mDisposables by lazy {
        CompositeDisposable()
    }

    private var binding: FuelLogBinding? = null
    private lateinit var mStateHelper: StatusLayoutHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Starts the request pipeline before any view exists. stateSubject does not replay, so
        // only states emitted after onViewCreated subscribes reach the screen.
        mViewModel.observerHistory()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val b = FuelLogBinding.bind(inflater.inflate(R.layout.fuel_log_frag, container, false))
        binding = b
        return b.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both the request pipeline and the state subscription, so no result arrives for a
        // view that has been torn down.
        mViewModel.clearDisposables()
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set in onCreateView, which always runs just before this.
        val b = binding!!

        b.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        b.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        b.fuelLogList.layoutManager = layoutManager
        b.fuelLogList.adapter = mAdapter

        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener({
            // The next offset is the number of items already shown; for example, with 20 loaded
            // the request starts at offset 20.
            mViewModel.offsetSubject.onNext(mAdapter.data.size)
        }, b.fuelLogList)

        b.fuelLogRefresh.setOnRefreshListener {
            // Restarts from the first page; the switch map drops any request still in flight.
            mViewModel.offsetSubject.onNext(0)
        }

        mStateHelper = StatusLayoutHelper(b.fuelLogStatus)
        mStateHelper.setEmptyImageAndDesc(
                R.drawable.img_list_empty_order,
                getString(R.string.state_order_list_empty)
        )
        mStateHelper.setRetryListener {
            mStateHelper.showLoading()
            // The old pipeline is disposed first so that re-subscribing does not run two pipelines
            // side by side.
            mViewModel.clearDisposables()
            mViewModel.observerHistory()
        }

        val disposable = mViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it) {
                        is Error -> {
                            // A failed load-more keeps the current list; any other failure stops
                            // the spinner and shows the error layout.
                            if (mAdapter.isLoading) {
                                mAdapter.loadMoreFail()
                            } else {
                                binding!!.fuelLogRefresh.isRefreshing = false
                                mStateHelper.showError()
                            }
                        }
                        is Success -> {
                            mStateHelper.showContent()
                            val item = it.item
                            // While load-more is pending, the page is appended; otherwise it is a
                            // first page or refresh and replaces the list.
                            if (mAdapter.isLoading) {
                                mAdapter.addData(item.items)
                            } else {
                                mAdapter.setNewData(item.items)
                                binding!!.fuelLogRefresh.isRefreshing = false
                            }
                            // Paging ends once the loaded count reaches the server total; for
                            // example, a total of 45 with 45 items loaded.
                            if (item.total == mAdapter.data.size) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                        // no records
                        FuelLogMode.first -> {
                            binding!!.fuelLogRefresh.isRefreshing = false
                            mStateHelper.showEmpty()
                        }
                        // loading
                        FuelLogMode.second -> {
                            binding!!.fuelLogRefresh.isRefreshing = true
                        }
                    }
                }
                .subscribe()
        mDisposables.add(disposable)
    }
}
