/*
 * Shows a pull-to-refresh, paged list of fuel log entries backed by FuelLogViewModel. The fragment
 * sends offsets into the view model's loadMoreSignal: 0 on refresh, and the current item count
 * when the list is scrolled to its end. Every FuelLogState the view model emits on mLog goes
 * through dispatchState, which updates the adapter, the refresh spinner and the status layout. The
 * first load starts in onAttach. Because the view model outlives the view, onDestroyView drops
 * both sets of subscriptions and the next onViewCreated reloads.
 */
package com.evbetor.app.ui.fuel.fuellog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.injection.ServiceLocator
import com.evbetor.app.util.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.lanmevia.i18n.app.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView

class FuelLogFragment : Fragment() {
  companion object {
    fun newInstance(): Fragment {
      return FuelLogFragment()
    }
  }

  private val mToolbar: Toolbar by bindView(R.id.toolbar)
  private val mRefresh: SwipeRefreshLayout by bindView(R.id.fuel_log_refresh)
  private val mListView: RecyclerView by bindView(R.id.fuel_log_list)
  private val mViewStatus: NewStatusLayout by bindView(R.id.fuel_log_status)

  private val mAdapter by lazy {
    FuelLogAdapter()
  }
  lateinit var mStateHelper: StatusLayoutHelper

  private val mViewModel by lazy {
    FuelLogViewModel(ServiceLocator.provideRepository())
  }
  private val mDisposables by lazy {
    CompositeDisposable()
  }
  /**
   * Set in onDestroyView so that a later onViewCreated knows onAttach will not run again and it
   * must start loading by itself.
   */
  private var mViewDestroyed = false

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fuel_log_frag, container, false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mViewModel.load()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the view model's disposables stops its in-flight work, which is why a recreated
    // view has to call load() again.
    mViewModel.disposables.clear()
    mDisposables.clear()
    mViewDestroyed = true
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    mToolbar.setNavigationOnClickListener { activity?.onBackPressed() }

    mListView.layoutManager = LinearLayoutManager(requireContext())
    mListView.adapter = mAdapter
    mAdapter.setEnableLoadMore(true)
    // The offset sent is the number of items already shown, for example 20 after two pages of 10,
    // so the next page starts after them.
    mAdapter.setOnLoadMoreListener({
      (mViewModel.loadMoreSignal.onNext(mAdapter.data.size))
    }, mListView)
    mRefresh.setOnRefreshListener {
      (mViewModel.loadMoreSignal.onNext(0))
    }

    mStateHelper = StatusLayoutHelper(mViewStatus)
    // Retry drops the view model's current subscriptions before calling load() again, so the old
    // pipeline does not keep emitting alongside the new one.
    mStateHelper.setOnRetryListener(View.OnClickListener {
      mStateHelper.layout.showLoading()
      mViewModel.disposables.clear()
      mViewModel.load()
    })

    // Subscribed with no error handler, so states go straight to dispatchState; the subscription
    // is held in mDisposables until the view is destroyed.
    mViewModel.mLog.hide().doOnNext(::dispatchState)
      .subscribe().let {
        mDisposables.addAll(it)
      }
    if (mViewDestroyed) {
      mViewDestroyed = false
      mViewModel.load()
    }
  }

  private fun dispatchState(state: FuelLogState) {
    when (state) {
      is FuelLogState.Success -> {
        mStateHelper.layout.showContent()
        // isLoading is true only while a load-more is pending, so that page is appended. Otherwise
        // the result comes from a first load or a refresh and replaces the whole list.
        if (mAdapter.isLoading) {
          mAdapter.addData(state.page.items)
        } else {
          mAdapter.setNewData(state.page.items)
          mRefresh.isRefreshing = false
        }
        // Load-more is switched off once every item is shown, for example a total of 25 reached
        // after pages of 10, 10 and 5.
        if (state.page.total == mAdapter.data.size) {
          mAdapter.loadMoreEnd()
        } else {
          mAdapter.loadMoreComplete()
        }
      }
      FuelLogState.Loading -> {
        mRefresh.isRefreshing = true
      }
      FuelLogState.Empty -> {
        mRefresh.isRefreshing = false
        mStateHelper.layout.showEmpty()
      }
      is FuelLogState.Error -> {
        // A failed load-more only marks the footer as failed and keeps the items already shown;
        // any other failure replaces the list with the error view.
        if (mAdapter.isLoading) {
          mAdapter.loadMoreFail()
        } else {
          mRefresh.isRefreshing = false
          mStateHelper.layout.showError()
        }
      }
    }
  }
}
