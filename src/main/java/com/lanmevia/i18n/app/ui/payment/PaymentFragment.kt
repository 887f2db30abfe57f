/*
 * Shows the purchasable payment channels and products, starts a purchase, and reports the outcome
 * to analytics. PaymentViewModel publishes Rx streams that onViewCreated subscribes to on the main
 * thread: channels, products, order launches, restores and order completions. The platform payment
 * clients report back through the PaymentListener callbacks, which push purchases into
 * viewModel.purchaseEvents. Orders from restoreEvents become CompleteOrderRequests counted by
 * pendingCount, and each restoreState answer lowers that count until the last one closes the
 * dialog and broadcasts PAY_RESULT. The callbacks and subscribers share currPlatform, products,
 * totalProductList and completedPurchases, and currPlatform must be set in onViewCreated before
 * any callback reads it.
 */
package com.lanmevia.i18n.app.ui.payment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.evbetor.app.util.CommonUtils
import com.evbetor.app.view.manager.SpacingItemDecoration
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.PageTrackingFragment
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.payment.dialog.NewRechargeSuccessDialog

import app.model.PaymentChannel
import app.model.ProductDetail
import app.binding.ProductListBinding
import app.navigation.UriRouter
import app.util.ErrorMessages
import billing.AcknowledgeResult

import resource.EmptyState
import resource.ErrorState
import resource.LoadingState
import resource.SuccessState

import billing.ConsumeResult
import billing.PaymentResult
import billing.PurchaseRecord

import payment.sku.BillingActions.Companion.launchConsumable
import platforms.PaymentClients
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentClient

import io.reactivex.disposables.CompositeDisposable

import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import android.content.BroadcastReceiver
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import purchase.CompleteOrderRequest
import com.evbetor.app.widget.LoadingDialog

class PaymentFragment : PageTrackingFragment(), PaymentListener, ScreenAutoTracker {
    /**
     * Set by H5RefreshReceiver and read in onResume, which calls reselectChannel once and then
     * clears it, so several broadcasts between resumes cause only one reload.
     */
    var needsRefresh = false
    /**
     * Counts onPurchasesRestored callbacks in the current restore round until it equals
     * platforms.size, then returns to 0.
     */
    var restoreCount = 0
    /**
     * Set only by the restore button, so an empty restore shows the "no purchases" dialog only
     * after a manual restore; it is cleared at the end of every full round.
     */
    var emptyRestoreNotice = false
    /**
     * When non-null, finishPendingPurchase reports only a purchase result for this product and
     * clears it, skipping the SKU lookup path.
     */
    var selectedPlatformProduct: ProductDetail? = null
    /**
     * Starts as platforms[0] in onViewCreated and is overwritten by loadingState successes and
     * actEvents; it picks the client that launches a purchase and the platform name sent to
     * analytics.
     */
    lateinit var currPlatform: String
    var selectedProduct: PaymentChannel? = null
    lateinit var mBinding: ProductListBinding
    lateinit var controller: PaymentController
    lateinit var mStateHelper: StatusLayoutHelper
    /**
     * Holds the channels from the latest actEvents emission, replaced as a whole; it is searched
     * for selectedProduct and passed to controller.setProducts.
     */
    val products = ArrayList<PaymentChannel>()
    /**
     * Grows with each successful channelsState emission and is searched by SKU for the price, ids
     * and currency used in analytics.
     */
    val totalProductList by lazy { ArrayList<ProductDetail>() }
    /**
     * A Google availability status other than 0 (ConnectionResult.SUCCESS) with PLATFORMS
     * ["googleplay", "huawei"] leaves ["huawei"], while a list of only ["googleplay"] keeps it.
     */
    val platforms by lazy {
        val googleServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val installedGoogleServices = ChannelConfig.PLATFORMS.toMutableList()
        // Without Google Play services, Google Play is dropped unless it is the only platform
        if (installedGoogleServices.size != 1 && googleServicesStatus != 0) {
            installedGoogleServices.remove("googleplay")
        }
        installedGoogleServices
    }
    /**
     * When true, a finished recharge closes the activity instead of reselecting a channel.
     */
    val autoBack by lazy { arguments?.getBoolean("auto_back") ?: false }
    val source by lazy { arguments?.getString("source") ?: "0" }
    val sourcePage by lazy { arguments?.getString("source_page") ?: "other" }
    /**
     * Follows viewModel.loadingState only and is kept apart from loadingDialog, which covers
     * ordering and order completion.
     */
    val paymentLoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * A map from platform name to client, created with this fragment as the PaymentListener; each
     * client is added as an observer of the fragment lifecycle so it follows it.
     */
    val paymentClients by lazy {
        PaymentClients.create(requireContext(), this, platforms).apply {
            values.forEach { lifecycle.addObserver(it) }
        }
    }
    /**
     * Reading viewModel first forces platforms and then paymentClients, because the factory needs
     * both; all three need an attached context.
     */
    val viewModel by lazy {
        ViewModelProvider(this, PaymentViewModelFactory(source, platforms, paymentClients))
            .get(PaymentViewModel::class.java)
    }
    val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Incremented once per order sent for completion and decremented once per restoreState success
     * or error; reaching 0 means the batch has finished.
     */
    val pendingCount = AtomicInteger(0)

    /** The channel each ordered SKU was bought through, by SKU id. */
    val skuChannels = HashMap<String, String>()
    val restoreMap = mutableMapOf<String, Any>()
    /**
     * Buffers restored purchases across platform callbacks until the last platform has answered.
     */
    val restoredPurchases = ArrayList<PurchaseRecord>()
    /**
     * Purchases waiting for a completion report; finishPendingPurchase removes the first entry
     * with a matching SKU, so each copy is reported once.
     */
    val completedPurchases = ArrayList<PurchaseRecord>()
    /**
     * Holds every view-model subscription made in onViewCreated.
     */
    val disposables = CompositeDisposable()
    /**
     * Registered in onViewCreated and unregistered in onDestroyView.
     */
    val billingObserver = H5RefreshReceiver()

    /**
     * Returns early when detached because requireContext and getString would throw; otherwise
     * closes the purchasing dialog, shows the error, and records the failure, with the platform
     * error code passed in as orderId.
     */
    fun showPurchaseError(skuId: String, orderId: String?, errorMessage: String?) {
        if (!isAdded) return
        loadingDialog.dismiss()
        val message = errorMessage ?: getString(R.string.dialog_text_error_other)
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), null)
            .setTitle(getString(R.string.dialog_title_error_purchase))
            .create()
            .show()
        finishPendingPurchase(skuId, orderId, isSuccess = false)
    }

    /**
     * Posted to the root view so the dialog opens on the main thread after the restore callback
     * returns.
     */
    private class ErrorDialogRunnable(private val fragment: PaymentFragment) : Runnable {
        override fun run() {
            fragment.showErrorDialog(fragment.getString(R.string.google_play_billing_text_no_purchases))
        }
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(getString(R.string.confirm), null)
            .create()
            .show()
    }

    /**
     * For a restored purchase with price 499 the tracked price is 4.99f, and a productId or
     * currencyType that is not a number is sent as 0; nothing is tracked when the SKU is in
     * neither completedPurchases nor totalProductList.
     */
    fun finishPendingPurchase(skuId: String, orderId: String?, isSuccess: Boolean) {
        if (selectedPlatformProduct != null) {
            SensorsAnalytics.trackCompletePurchaseResult(orderId, isSuccess)
            selectedPlatformProduct = null
            return
        }
        val purchase = completedPurchases.firstOrNull { it.sku == skuId } ?: return
        completedPurchases.remove(purchase)
        val product = totalProductList.firstOrNull { it.sku == skuId } ?: return
        // Any platform name containing "huawei", such as "google_huawei", is reported as "huawei"
        // and every other name as "googleplay".
        val isHuawei = currPlatform.contains("huawei")
        val platform = if (!isHuawei) "googleplay" else "huawei"
        val productId = product.productId.toIntOrNull() ?: 0
        val productPrice = product.price / 100f
        val currencyType = product.currencyType.toIntOrNull() ?: 0
        SensorsAnalytics.trackCompletePurchase(
            productId, productPrice, currencyType,
            product.sku, isSuccess, platform, "1", sourcePage, orderId
        )
    }

    /**
     * Each platform client calls this once per restore, and results are buffered until the last
     * one. With two platforms the first call buffers (count 1), and the second merges, dispatches
     * and resets (count 2, then 0).
     */
    override fun onPurchasesRestored(restoreSkus: List<PurchaseRecord>) {
        ++restoreCount
        if (restoreCount == platforms.size) {
            restoredPurchases.addAll(restoreSkus)
            completedPurchases.addAll(restoredPurchases)
            if (restoredPurchases.isEmpty()) {
                if (emptyRestoreNotice) {
                    mBinding.rootView.post(ErrorDialogRunnable(this))
                }
            } else {
                // Subscribers get a separate copy, so the clear below does not empty the list they
                // received.
                val allRestored = ArrayList<PurchaseRecord>().apply {
                    addAll(restoredPurchases.toList())
                }
                viewModel.purchaseEvents.onNext(allRestored)
            }
            emptyRestoreNotice = false
            restoredPurchases.clear()
            restoreCount = 0
        } else {
            restoredPurchases.addAll(restoreSkus)
        }
    }

    override fun onProductsQueried(restoreSubsSkus: List<PurchaseRecord>, inApp: Boolean) { }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) { }

    override fun onPaymentCompleted(consumeResult: ConsumeResult) {
        if (!isAdded) return
    }

    override fun onPaymentCancelled() { }

    /**
     * Results for SKUs the controller does not currently list are ignored.
     */
    override fun onPaymentResult(purchaseResult: PaymentResult) {
        Objects.toString(purchaseResult.status)
        Objects.toString(purchaseResult.purchase)
        val product = controller.getSkus()?.firstOrNull {
            it.skuDetails?.skuId == purchaseResult.skuId
        } ?: return
        // Dispatch on the ActionStatus ordinal; unlisted statuses are failures
        when (purchaseResult.status.ordinal) {
            1 -> { }
            // The purchase, when present, goes to purchaseEvents to be completed with the server.
            0 -> purchaseResult.purchase?.let { viewModel.purchaseEvents.onNext(listOf(it)) }
            // The SKU is reported as already owned, and a restore is started to pick it up.
            3 -> {
                Toast.makeText(requireContext(), getString(R.string.payment_owned), Toast.LENGTH_SHORT).show()
                viewModel.restoreBills()
            }
            // The SKU's channel is recorded off the main thread, with the channel falling back to
            // "googleplay" when there is no client for currPlatform; the selected platform product
            // is then cleared.
            4 -> {
                if (!isAdded) return
                if (purchaseResult.skuId.isNotEmpty()) {
                    val platform = paymentClients[currPlatform]
                    val platformName = (platform as GooglePaymentClient?)?.channel ?: "googleplay"
                    Completable.fromAction(
                        SkuChannelRunnable(viewModel, purchaseResult.skuId, platformName, 0)
                    ).subscribeOn(Schedulers.io()).subscribe()
                }
                selectedPlatformProduct = null
            }
            else -> {
                // The error code serves as the order id in the failure report.
                showPurchaseError(purchaseResult.skuId, purchaseResult.errorCode, purchaseResult.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.let { (it as GooglePaymentClient).paymentImpl }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ProductListBinding.bind(inflater.inflate(R.layout.purchase_list_frag, container, false))
        return mBinding.rootView
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated so the receiver does not outlive the view.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(billingObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (paymentClients["huawei"] ?: paymentClients["google_huawei"])?.let { (it as GooglePaymentClient).paymentImpl }
        // A web payment finished while the screen was away, so the current channel is selected
        // again to refresh the products.
        if (needsRefresh) {
            viewModel.reselectChannel()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.track("view_purchase", JSONObject().apply {
            put("source_page", sourcePage)
        })

        // Item clicks go through PaymentItemClickListener, which holds this fragment.
        controller = PaymentController().apply {
            setOnEpoxyItemClickedListener(PaymentItemClickListener(this@PaymentFragment))
        }
        with(mBinding.productList) {
            // List updates apply without item animations.
            setItemAnimator(null)
            setLayoutManager(LinearLayoutManager(requireContext()))
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(12))
        }

        mStateHelper = StatusLayoutHelper(mBinding.productPageState).apply {
            setErrorView(R.drawable.img_page_error, getString(R.string.error_get_purchase_list))
            // A retry reloads the channels and empties the list so stale products are not shown
            // while loading.
            setErrorAction(getString(R.string.error_get_purchase_list)) {
                viewModel.reloadChannels()
                controller.setProducts(emptyList(), null)
            }
        }

        // H5 payments signal completion through this local broadcast, which sets needsRefresh.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(billingObserver, IntentFilter("elritix.intent.action.ACTION_H5_REFRESH"))

        mBinding.toolbar.setTitle(R.string.google_play_billing_title)
        // A manual restore asks for the "no purchases" dialog in case the restore round comes back
        // empty.
        mBinding.restoreAction.setOnClickListener {
            viewModel.restoreBills()
            emptyRestoreNotice = true
        }
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.productListRefresh.setOnRefreshListener {
            viewModel.reloadChannels()
            controller.setProducts(emptyList(), null)
        }
        // Needs at least one platform; an empty list throws here.
        currPlatform = platforms[0]

        // A successful load carries a (platform, channel) pair that becomes the current platform
        // and selected channel; the restore button is visible only for "googleplay" and "huawei".
        disposables.add(viewModel.loadingState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { resource ->
            if (resource.state == LoadingState) paymentLoadingDialog.show() else paymentLoadingDialog.dismiss()
            if (resource.state == SuccessState) {
                @Suppress("UNCHECKED_CAST")
                val pair = resource.data as Pair<String, String>?
                if (pair != null) {
                    currPlatform = pair.first
                    controller.updateCurrentChannel(pair.second)
                    selectedProduct = products.firstOrNull { it.channel == pair.second }
                    val visibility = when (currPlatform) {
                        "googleplay" -> View.VISIBLE
                        "huawei" -> View.VISIBLE
                        else -> View.GONE
                    }
                    mBinding.restoreAction.setVisibility(visibility)
                }
            }
        }.subscribe())

        // The platform of the first channel becomes the current one, and the channel list is
        // replaced; an empty emission changes nothing beyond stopping the refresh spinner.
        disposables.add(viewModel.actEvents.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            mBinding.productListRefresh.setRefreshing(false)
            if (it.isNotEmpty()) {
                currPlatform = it[0].platform
                products.clear()
                products.addAll(it)
                val visibility = when (currPlatform) {
                    "googleplay" -> View.VISIBLE
                    "huawei" -> View.VISIBLE
                    else -> View.GONE
                }
                mBinding.restoreAction.setVisibility(visibility)
            }
        }.subscribe())

        // A success with null or empty data shows the empty state, just like EmptyState.
        disposables.add(viewModel.channelsState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            mBinding.productListRefresh.setRefreshing(false)
            val state = it.state
            if (state == LoadingState) {
                mStateHelper.showLoading()
            } else if (state == SuccessState) {
                val value = it.data
                if (!value.isNullOrEmpty()) {
                    mStateHelper.showContent()
                    totalProductList.addAll(value.map { wrapper -> wrapper.product })
                    controller.setProducts(products, value)
                } else {
                    mStateHelper.showEmpty()
                }
            } else if (state is ErrorState) {
                mStateHelper.setErrorDesc(
                    ErrorMessages.getMessage(
                        requireContext(), state.desc, state.code
                    )
                )
                mStateHelper.showError()
            } else if (state == EmptyState) {
                mStateHelper.showEmpty()
            }
        }.subscribe())

        // A successful order launches the store flow with its SKU and order id for "huawei" and
        // "googleplay", and opens the order link through UriRouter for any other platform.
        disposables.add(viewModel.productsState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            val state = it.state
            if (state == LoadingState) {
                loadingDialog.message = getString(R.string.dialog_text_purchasing)
                loadingDialog.show()
            } else if (state == SuccessState) {
                val value = it.data
                if (value != null) {
                    loadingDialog.dismiss()
                    Objects.toString(paymentClients[currPlatform])
                    if (currPlatform == "huawei" || currPlatform == "googleplay") {
                        paymentClients[currPlatform]?.let { client ->
                            client.launchConsumable(this, value.sku, value.orderId)
                        }
                    } else {
                        UriRouter().routeString(requireContext(), value.link, source)
                    }
                }
            } else if (state is ErrorState) {
                loadingDialog.dismiss()
                val msg = ErrorMessages.getMessage(requireContext(), state.desc, state.code)
                CommonUtils.showToast(requireContext(), msg)
            }
        }.subscribe())

        // Each success answers one completion request; results for a platform without a client are
        // skipped and do not lower pendingCount.
        disposables.add(viewModel.restoreState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext {
            val state = it.state
            if (state == LoadingState) {
                loadingDialog.message = getString(R.string.dialog_text_purchasing)
                loadingDialog.show()
            } else if (state == SuccessState) {
                val result = it.data
                if (result != null) {
                    paymentClients[result.platform]?.let { client ->
                        val msg = result.message
                        val errorCode = result.code
                        // 200 means the server accepted the purchase
                        if (errorCode != 200) {
                            CommonUtils.showToast(requireContext(), msg)
                        }
                        // The activity result and finishPurchase are applied even when the code is
                        // not 200, after the server message has been shown.
                        requireActivity().setResult(Activity.RESULT_OK)
                        client.finishPurchase(result.purchaseToken, result.sku)
                        if (errorCode == 200) {
                            finishPendingPurchase(result.sku, null, isSuccess = true)
                            val product = totalProductList.firstOrNull { pd -> pd.sku == result.sku }
                            if (product != null) {
                                app.tracking.AppEvents.trackPurchase(
                                    product.price / 100f, product.currency, source
                                )
                            }
                        }
                        // The last answer of the batch closes the dialog and broadcasts PAY_RESULT
                        // before the follow-up UI.
                        if (pendingCount.decrementAndGet() == 0) {
                            loadingDialog.dismiss()
                            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            val isAutoBack = autoBack
                            val recommend = result.recommend
                            val event = recommend.event
                            // With a recommend event the success dialog opens only when it has
                            // items; without an event the message is shown and the screen closes
                            // or reselects a channel.
                            if (event != null) {
                                if (event.items.isNotEmpty()) {
                                    val dialog = NewRechargeSuccessDialog()
                                    // The activity is closed only when auto_back is set and the
                                    // dialog was closed manually; in every other case a channel is
                                    // reselected.
                                    dialog.action = { fromManual: Boolean ->
                                        if (isAutoBack && fromManual) {
                                            activity?.finish()
                                        } else {
                                            viewModel.reselectChannel()
                                        }
                                    }
                                    dialog.recommend = recommend
                                    dialog.show(childFragmentManager, "RechargeSuccessDialog")
                                }
                            } else {
                                CommonUtils.showToast(requireContext(), msg)
                                if (isAutoBack) {
                                    activity?.finish()
                                } else {
                                    viewModel.reselectChannel()
                                }
                            }
                        }
                    }
                }
            } else if (state is ErrorState) {
                // Errors lower pendingCount too, so a batch with failed orders still closes the
                // dialog.
                val errorCode = state.code
                // 9130 and 9131 mark a purchase that is still pending
                if (errorCode == 9130 || errorCode == 9131) {
                    CommonUtils.showToast(requireContext(), getString(R.string.google_dialog_text_error_pending))
                } else {
                    CommonUtils.showToast(
                        requireContext(), ErrorMessages.getMessage(requireContext(), state.desc, errorCode)
                    )
                }
                if (pendingCount.decrementAndGet() == 0) {
                    loadingDialog.dismiss()
                }
                // The view model's pending purchase, if any, is tracked as failed with the error
                // code as its order id.
                val pending = viewModel.pendingPurchase
                pending?.let {
                    finishPendingPurchase(it.sku, errorCode.toString(), isSuccess = false)
                }
            }
        }.subscribe())

        // Each order raises pendingCount before its request is sent, so the count matches the
        // number of requests awaiting an answer; the dialog cannot be dismissed by tapping
        // outside.
        disposables.add(viewModel.restoreEvents.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext { list ->
            if (list.isNotEmpty()) {
                loadingDialog.message = getString(R.string.dialog_text_finish_purchase)
                loadingDialog.setCanceledOnTouchOutside(false)
                loadingDialog.show()
                for (order in list) {
                    pendingCount.getAndIncrement()
                    val packageName = requireContext().getPackageName()
                    viewModel.completeOrderEvents.onNext(
                        CompleteOrderRequest(packageName, order.sku, order.receipt, order.orderId, order.token)
                    )
                }
            }
        }.subscribe())

        // Each activity banner emission is passed straight to the controller.
        disposables.add(viewModel.actState.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { banner ->
            controller.setActBanner(banner)
        })
    }

    /**
     * Screen properties for the analytics SDK, titled "pay".
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "pay")
    }

    override fun getScreenUrl(): String {
        return "pay"
    }

    /**
     * A payment finished in the web page (ACTION_H5_REFRESH): the products are reloaded when the
     * screen comes back.
     */
    inner class H5RefreshReceiver : BroadcastReceiver() {
        /**
         * Only marks the screen for a refresh; the reload itself happens in onResume.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            needsRefresh = true
        }
    }
}
