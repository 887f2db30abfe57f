/*
 * Lists the purchasable products of the "weixin" payment channel, creates an order when one is
 * tapped, and reacts to an in-process pay-result broadcast. onCreateView starts the user and
 * product loads through the view model's repositories and registers the receiver. onViewCreated
 * sets up the list and item clicks, then observes the view model's products, errors and orders
 * streams on the main thread. Each stream is handled by a small nested Consumer that holds the
 * fragment. onDestroyView unregisters the receiver and clears both the fragment's and the view
 * model's disposables.
 */
package com.evbetor.app.ui.billing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.decoration.SpaceItemDecoration
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ToastUtils
import com.evbetor.app.widget.LoadingDialog
import com.evbetor.app.widget.EmptyView
import app.model.EmptyMarker
import app.util.ErrorMessages
import com.elritix.data.WechatOrderMapper
import com.elritix.data.network.request.OrderModel
import com.elritix.common.transform.ExceptionTransform
import com.elritix.domain.model.PurchaseProduct
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.billing.PurchaseConfigAdapter
import io.reactivex.functions.Consumer
import toolkit.android.ui.util.DensityUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotterknife.bindView

class WechatFragment : Fragment() {

    /**
     * Cached across view recreation, so later onCreateView calls return the same view tree instead
     * of inflating a new one.
     */
    private var rootView: View? = null
    private val mRecyclerView: RecyclerView by bindView(R.id.purchase_list)
    private val mToolbar: Toolbar by bindView(R.id.toolbar)

    companion object {
        fun newInstance() = WechatFragment()
    }

    private val adapter = PurchaseConfigAdapter()
    /**
     * Built once, with channel "weixin", and shared by the loads, the order request and the
     * pay-result receiver.
     */
    private val mViewModel: PurchaseViewModel by lazy {
        PurchaseViewModel("weixin", RepositoryProvider.provideUserRepository(), RepositoryProvider.providePurchaseRepository())
    }
    /**
     * Holds only the subscriptions to the view model's streams made in onViewCreated;
     * onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private val mEmptyView by lazy {
        EmptyView(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.purchase_list_frag, container, false)
        }
        // Loads the user's info and the product list of the payment channel
        val viewModel = mViewModel
        // The subscription is kept in the view model's disposables, so clearing them in
        // onDestroyView stops it.
        val userDisposable = viewModel.userRepository.rxUser()
            .doOnNext(UserInfoConsumer(viewModel))
            .subscribe()
        viewModel.addDisposable(userDisposable)
        val products = viewModel.purchaseRepository
            .getPurchaseConfig(viewModel.channel)
            .map { it.items }
        // The work happens in doOnSuccess/doOnError; the empty error lambda keeps RxJava from
        // reporting the failure as an unhandled OnErrorNotImplementedException.
        val productsDisposable = products
            .doOnSuccess(ProductsLoadedConsumer(viewModel))
            .doOnError(ProductsFailedConsumer(viewModel))
            .subscribe({}, {})
        viewModel.addDisposable(productsDisposable)
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // with this action arrive; onDestroyView unregisters it.
        val filter = IntentFilter("elritix.intent.action.PAY_RESULT")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payResultReceiver, filter)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        disposables.clear()
        // Clearing the view model's disposables ends the user, product and order requests it
        // holds.
        mViewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because rootView is reused, the RecyclerView may already carry the decoration and click
        // listener from an earlier view; with no decorations yet, this is the first setup, so
        // neither is added twice.
        val firstBind = mRecyclerView.itemDecorationCount == 0
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // Adds 16dp spacing between items.
            if (firstBind) addItemDecoration(SpaceItemDecoration(1, DensityUtils.dpToPx(16f).toInt(), true))
            adapter = this@WechatFragment.adapter
        }
        adapter.run {
            // The empty view stays in its loading state until ProductsConsumer or ErrorConsumer
            // changes it.
            setEmptyView(mEmptyView)
            mEmptyView.showLoading()
        }
        if (firstBind) mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Shown before the request starts; OrderConsumer or ErrorConsumer dismisses it.
                mLoadingDialog.run {
                    message = getString(R.string.dialog_text_create_order)
                    show()
                }
                // The position indexes the adapter's data, whose items are cast to
                // PurchaseProduct.
                val cfg = this@WechatFragment.adapter.data[position] as PurchaseProduct
                // Creates a WeChat order for the chosen product
                val viewModel = mViewModel
                val store = viewModel.purchaseRepository.store
                // Builds the request from the product id, passes failures through
                // ExceptionTransform and maps the response with WechatOrderMapper.
                val order = store.network.api
                    .getWeChatPayOrderInfo(OrderModel(cfg.id, 1))
                    .compose(ExceptionTransform.transformer())
                    .map(WechatOrderMapper)
                val orderDisposable = order
                    .doOnSuccess(OrderCreatedConsumer(viewModel))
                    .doOnError(OrderFailedConsumer(viewModel))
                    .subscribe({}, {})
                viewModel.addDisposable(orderDisposable)
            }
        })
        mToolbar.setTitle(R.string.wechat_title)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // hide() exposes the view model's subject as a plain Observable; observeOn moves delivery
        // to the main thread because every consumer touches views.
        val products = mViewModel.products.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ProductsConsumer(this))
            .subscribe()
        val errors = mViewModel.errors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ErrorConsumer(this))
            .subscribe()
        val orders = mViewModel.orders.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(OrderConsumer(this))
            .subscribe()
        // All three are added so that onDestroyView disposes them together.
        disposables.addAll(errors, orders, products)
    }

    private fun onPaySuccess() {
        // Posts the toast to the UI thread; if the fragment has no activity, nothing is shown.
        activity?.runOnUiThread(PaySuccessAction(this))
    }

    /**
     * Bundle.getInt returns 0 when "status" is missing, so a broadcast without it never counts as
     * a success.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                val status = bundle.getInt("status")
                val message = bundle.getString("message")
                // Status 1 means the payment went through
                if (status == 1) {
                    onPaySuccess()
                    // Refreshes the balance after a successful payment; the result is ignored and
                    // any error is dropped by the empty handler.
                    mViewModel.userRepository.updateUserBalance().subscribe({}, {})
                }
            }
        }
    }

    /** Lists the channel's products; with none, the empty view says so. */
    private class ProductsConsumer(private val fragment: WechatFragment) : Consumer<List<PurchaseProduct>> {
        override fun accept(products: List<PurchaseProduct>) {
            // replaceData swaps the whole list; with a non-empty list the adapter shows the items
            // instead of the empty view.
            fragment.adapter.replaceData(products)
            // For example, an empty list from the server leaves the list blank and switches the
            // empty view to EMPTY with the common hint text.
            if (products.isEmpty()) {
                fragment.mEmptyView.setStatus(
                    EmptyView.Status.EMPTY, R.drawable.img_list_empty, fragment.getString(R.string.empty_hint_text_common)
                )
            }
        }
    }

    /** A failed load or order: the order's loading dialog closes and the error is shown. */
    private class ErrorConsumer(private val fragment: WechatFragment) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            fragment.mLoadingDialog.dismiss()
            // resolveError yields a code and a description, which ErrorMessages turns into the
            // text used by both the empty view and the toast.
            val e = ExceptionTransform.resolveError(error)
            val message = ErrorMessages.message(fragment.requireContext(), e.code, e.desc)
            fragment.mEmptyView.setStatus(EmptyView.Status.ERROR, R.drawable.img_page_error, message)
            ToastUtils.show(fragment.requireContext(), message)
        }
    }

    /** The order is made: its loading dialog closes (the order carries no payment fields). */
    private class OrderConsumer(private val fragment: WechatFragment) : Consumer<EmptyMarker> {
        override fun accept(order: EmptyMarker) {
            fragment.mLoadingDialog.dismiss()
        }
    }

    /**
     * Runs on the UI thread through onPaySuccess and shows the payment success toast.
     */
    private class PaySuccessAction(private val fragment: WechatFragment) : Runnable {
        override fun run() {
            ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.payment_pay_success))
        }
    }
}
