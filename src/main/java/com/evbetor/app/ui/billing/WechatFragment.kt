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
import com.evbetor.app.injection.Injector
import com.evbetor.app.view.LoadingDialog
import com.evbetor.app.widget.EmptyView
import com.elritix.data.ProductListMapper
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.WechatOrderMapper
import com.elritix.data.network.request.OrderModel
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.PurchaseProduct
import com.lanmevia.i18n.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import kotterknife.bindView

class WechatFragment : Fragment() {

    private var rootView: View? = null
    private val mRecyclerView: RecyclerView by bindView(R.id.purchase_list)
    private val mToolbar: Toolbar by bindView(R.id.toolbar)

    companion object {
        fun newInstance() = WechatFragment()
    }

    private val adapter = PurchaseConfigAdapter()
    private val mViewModel: PurchaseViewModel by lazy {
        PurchaseViewModel("weixin", Injector.accountService(), PurchaseDataRepository(Injector.store))
    }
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
        // The view is inflated once per fragment instance and reused when the view is recreated,
        // so returning from the back stack keeps the same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.purchase_list_frag, container, false)
        }
        // Loads the user's info and the product list of the payment channel
        val viewModel = mViewModel
        // These subscriptions go into the view model's disposables, which onDestroyView clears, so
        // user info and products are fetched again on every onCreateView.
        val userDisposable = (viewModel.userRepository as UserDataRepository).userInfo()
            .doOnNext(UserInfoConsumer(viewModel))
            .subscribe()
        viewModel.addDisposable(userDisposable)
        val store = (viewModel.purchaseRepository as PurchaseDataRepository).store
        val products = store.remote.getProducts(viewModel.channel)
            .compose(ExceptionTransform.singleTransformer())
            .map(ProductListMapper.INSTANCE)
        val productsDisposable = products
            .doOnSuccess(ProductsLoadedConsumer(viewModel))
            .doOnError(ProductsFailedConsumer(viewModel))
            .subscribe()
        viewModel.addDisposable(productsDisposable)
        val filter = IntentFilter("elritix.intent.action.PAY_RESULT")
        // This receiver is registered per view and unregistered in onDestroyView, which keeps it
        // tied to the view's lifetime.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payResultReceiver, filter)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        // clear() rather than dispose() leaves both composites usable, so the next onCreateView
        // and onViewCreated can add new subscriptions.
        disposables.clear()
        mViewModel.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(SpaceItemDecoration(1, e1.b.f.a.r.c.x1.a(16f).toInt(), true))
            adapter = this@WechatFragment.adapter
        }
        adapter.run {
            // The empty view shows a loading state until the products stream delivers data or an
            // error.
            setEmptyView(mEmptyView)
            mEmptyView.showLoading()
        }
        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mLoadingDialog.run {
                    message = getString(R.string.dialog_text_create_order)
                    show()
                }
                // The position indexes the adapter's data directly, and the cast assumes every
                // item in the list is a PurchaseProduct.
                val cfg = this@WechatFragment.adapter.data[position] as PurchaseProduct
                // Creates a WeChat order for the chosen product
                val viewModel = mViewModel
                val store = (viewModel.purchaseRepository as PurchaseDataRepository).store
                val order = store.remote.service.get()
                    .getWechatOrder(OrderModel(cfg.id, 1))
                    .compose(ExceptionTransform.singleTransformer())
                    .map(WechatOrderMapper.INSTANCE)
                val orderDisposable = order
                    .doOnSuccess(OrderCreatedConsumer(viewModel))
                    .doOnError(OrderFailedConsumer(viewModel))
                    .subscribe()
                viewModel.addDisposable(orderDisposable)
            }
        })
        mToolbar.setTitle(R.string.wechat_title)
        mToolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        // Results may arrive on a background thread, so each stream switches to the main thread
        // before its consumer touches views.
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
        // These are cleared in onDestroyView and subscribed again in the next onViewCreated.
        disposables.addAll(errors, orders, products)
    }

    private fun onPaySuccess() {
        // If the fragment is detached, activity is null and the success action is skipped.
        activity?.runOnUiThread(PaySuccessAction(this))
    }

    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            // Broadcasts without extras are ignored. A missing "status" reads as 0, so it counts
            // as not successful.
            if (bundle != null) {
                val status = bundle.getInt("status")
                val message = bundle.getString("message")
                // Status 1 means the payment went through
                if (status == 1) {
                    // User info is reloaded only after a successful payment. Other statuses leave
                    // it unchanged.
                    onPaySuccess()
                    (mViewModel.userRepository as UserDataRepository).refreshUserInfo().subscribe()
                }
            }
        }
    }
}
