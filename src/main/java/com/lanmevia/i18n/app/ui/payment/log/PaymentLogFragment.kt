/*
 * Fragment that pages through the recharge history in a RecyclerView and reports the screen to the
 * analytics SDK. In onCreate it builds the view model and asks for offset 0. In onViewCreated it
 * subscribes on the main thread to three streams: pages are appended to the adapter, page states
 * drive the status layout and the load-more footer, and messages mark a load-more as failed.
 * onDestroyView disposes these subscriptions before it drops the binding.
 */
package com.lanmevia.i18n.app.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StatusLayoutHelper
import com.evbetor.app.widget.SpacingItemDecoration
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R

import util.AppUtils

import io.reactivex.disposables.CompositeDisposable

import app.binding.PaymentListBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONException
import org.json.JSONObject

import com.evbetor.app.common.config.PageState

class PaymentLogFragment : Fragment(), ScreenAutoTracker {

    override fun getScreenUrl(): String {
        return "recharge_history"
    }

    /**
     * Properties for the tracked screen, keyed under $title with the same name as the screen URL.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", "recharge_history")
        return properties
    }

    lateinit var mViewModel: PaymentLogViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses below depend on that
     * window.
     */
    var binding: PaymentListBinding? = null

    val disposables = CompositeDisposable()
    var statusHelper: StatusLayoutHelper? = null
    lateinit var mAdapter: PaymentOrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repository = RepositoryProvider.provideCoreDataStore()
        mViewModel = PaymentLogViewModel(repository)
        mViewModel.requestPaymentList(0)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding =
                PaymentListBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels in-flight requests and then the view subscriptions, so no callback reaches the
        // binding once it is null.
        mViewModel.clearDisposables()
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        binding!!.paymentList.setHasFixedSize(true)
        binding!!.paymentList.layoutManager = layoutManager

        // 8dp between rows and 16dp at the sides, as whole pixels.
        val height = AppUtils.dpToPx(8F).toInt()
        val width = AppUtils.dpToPx(16F).toInt()
        val divider = SpacingItemDecoration().apply {
            verticalSpacing = height
            horizontalSpacing = width
        }
        binding!!.paymentList.addItemDecoration(divider)

        mAdapter = PaymentOrderAdapter()
        binding!!.paymentList.adapter = mAdapter

        // hide() lets the fragment observe the subject without emitting into it; each page is
        // appended to the list.
        mViewModel.paymentSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { mAdapter.addData(it) }
            .subscribe()
            .let { disposables.add(it) }

        mViewModel.stateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Stops any running load-more indicator, whatever the state.
                mAdapter.loadMoreComplete()
                when (it) {
                    PageState.LOADING -> binding!!.paymentStatus.setState(NewStatusLayout.State.LOADING, false)
                    PageState.COMPLETE -> binding!!.paymentStatus.setState(NewStatusLayout.State.CONTENT, false)
                    // An empty first page shows the empty screen. An empty later page, with rows
                    // already shown, ends paging.
                    PageState.EMPTY -> if (mAdapter.itemCount == 0) {
                            binding!!.paymentStatus.setState(NewStatusLayout.State.EMPTY, false)
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                    // An error replaces the list only when it is empty.
                    PageState.ERROR -> if (mAdapter.itemCount == 0) binding!!.paymentStatus.setState(NewStatusLayout.State.ERROR, false)
                    else -> {}
                }
            }
            .let { disposables.add(it) }

        // Being a BehaviorSubject, messageSubject also hands this subscription its latest earlier
        // message at once.
        mViewModel.messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mAdapter.loadMoreFail() }
            .let { disposables.add(it) }

        mAdapter.apply {
            bindToRecyclerView(binding!!.paymentList)
            disableLoadMoreIfNotFullPage()
            setEnableLoadMore(true)
            // The adapter's item count is the offset, so 20 loaded items request offset 20.
            setOnLoadMoreListener({ mViewModel.requestPaymentList(mAdapter.itemCount) }, binding!!.paymentList)
        }

        val emptyDesc = getString(R.string.state_order_list_empty)
        statusHelper = StatusLayoutHelper(binding!!.paymentStatus).apply {
            setEmptyImageAndDesc(
                R.drawable.img_list_empty_order,
                emptyDesc
            )
            // Retry requests offset 0 again.
            setRetryListener { mViewModel.requestPaymentList(0) }
        }
    }

}
