/*
 * Shows CostBook records as a paged list and reports the screen to the analytics SDK as
 * "unlocked". The view model is built along with the fragment. onViewCreated sets up the list, the
 * load-more listener, the empty/retry view and the row taps, then subscribes handlers to the book
 * and loading subjects, and only after that requests offset 0. SubscribeItemClickListener reads
 * the public adapter to find the tapped CostBook.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PaymentListBinding
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.accountcenter.record.RecordViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

class SubscribeRecordFragment : Fragment(), ScreenAutoTracker {

    val disposables = CompositeDisposable()

    /**
     * Created with the fragment rather than in onAttach, so it exists before any view;
     * onDestroyView clears it, and a recreated view then reuses the same instance.
     */
    val viewModel = RecordViewModel(RepositoryProvider.provideCoreDataStore())

    val adapter = SubscribeRecordAdapter()

    var binding: PaymentListBinding? = null

    var statusHelper: StatusLayoutHelper? = null
    /**
     * Non-null view of statusHelper; reading it before onViewCreated assigns statusHelper throws.
     */
    val mStateHelper get() = statusHelper!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentListBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the CompositeDisposable usable for the subscriptions a
        // recreated view adds.
        disposables.clear()
        viewModel.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding!!.paymentList.layoutManager =LinearLayoutManager(context)
        binding!!.paymentList.addItemDecoration(SpacingItemDecoration(1))
        binding!!.paymentList.adapter = adapter

        adapter.bindToRecyclerView(binding!!.paymentList)
        // The adapter is bound to the list before disableLoadMoreIfNotFullPage, which works on
        // that bound list.
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)

        statusHelper = StatusLayoutHelper(binding!!.paymentStatus).apply {
            setEmptyImageAndDesc(R.drawable.img_list_empty_order, getString(R.string.state_order_list_empty))
            // A retry starts again from offset 0.
            setRetryListener { viewModel.requestCostBook(0) }
        }

        // Type 0 is SubscribeItemClickListener.TYPE_RECORD, the branch that reads this fragment's
        // adapter data.
        binding!!.paymentList.addOnItemTouchListener(SubscribeItemClickListener(this, 0))

        adapter.setOnLoadMoreListener(SubscribeLoadMoreListener(this, 2), binding!!.paymentList)

        // Each page's books are appended; each page state updates the footer and the state view.
        disposables.add(
            viewModel.costBookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeRecordPaymentHandler(this))
        )
        disposables.add(
            viewModel.loadingSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeRecordStatusHandler(this))
        )
        // The first page is asked for once its results are subscribed to (the subjects don't replay).
        viewModel.requestCostBook(0)
    }

    override fun getScreenUrl(): String {
        return "unlocked"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The backslash stops Kotlin string templating, so the key is the literal text $title.
        properties.put("\$title", "unlocked")
        return properties
    }
}
