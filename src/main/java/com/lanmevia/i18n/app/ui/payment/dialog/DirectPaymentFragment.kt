/*
 * Shows a full-width bottom dialog that buys one product directly, for the sku, channel and
 * payment type given in its arguments. When the view is created it asks the view model for
 * products. If the requested sku is found, it places an order at once; if no order is placed, the
 * product state page is shown. A created order either starts a consumable purchase on a store
 * billing client or opens a pay URL, and the billing callbacks in onPaymentResult feed the view
 * model again. The fragment then observes the complete-order requests and delivery results, and
 * pendingOrderCount keeps the dialog open until the last delivery result has come back.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import billing.AcknowledgeResult
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import billing.ConsumeResult
import billing.PurchaseRecord
import billing.PaymentResult
import binding.DirectPaymentBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.tracking.AppEvents
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.CommonUtils
import com.evbetor.app.widget.StatusLayoutHelper
import com.telrezo.app.analytics.SensorsAnalytics
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.lanmevia.i18n.app.BaseViewBindingFragment
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.R
import app.util.ErrorMessages
import app.model.ProductDetail
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentClient
import com.google.android.gms.common.GoogleApiAvailability
import payment.sku.BillingActions
import payment.sku.BillingActions.Companion.launchConsumable
import platforms.PaymentClients
import io.reactivex.schedulers.Schedulers
import purchase.CompleteOrderRequest
import resource.Empty
import resource.Failure
import resource.Loading
import resource.Success
import app.navigation.UriRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger

@SensorsDataIgnoreTrackAppViewScreen
class DirectPaymentFragment : BaseViewBindingFragment<DirectPaymentBinding>(), PaymentListener {
    /**
     * Each successful, non-empty fetch appends its products here, so a repeated fetch can add the
     * same ids again; every lookup uses find, which takes the first match by id.
     */
    private val totalProductList: MutableList<ProductDetail> by lazy {
        mutableListOf()
    }

    private val platforms: List<String> by lazy {
        // The result is compared with 0, the value GoogleApiAvailability returns for success, so
        // any other status counts as unavailable.
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            requireContext(),
            GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // Example: with channels ["googleplay", "paypal"] and no play services, the list becomes
        // ["paypal"]; a single-entry list is kept as it is even when play services are missing.
        val list = ChannelConfig.PLATFORMS.toMutableList()
        // Google Play is dropped when play services are unavailable and other channels exist
        if (list.size != 1 && availability != 0) {
            list.remove("googleplay")
        }
        list
    }

    /**
     * Left nullable; the factory gets it as userId, and analytics, URL and event calls fall back
     * to "0" when it is absent.
     */
    private val source by lazy {
        arguments?.getString("source")
    }

    private val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: ""
    }

    private val skuId: String by lazy {
        arguments?.getString("sku_id") ?: ""
    }

    private val paymentChannel: String by lazy {
        arguments?.getString("payment_channel") ?: ""
    }

    private val paymentType: String by lazy {
        arguments?.getString("payment_type") ?: ""
    }

    /**
     * Defaults to 1 when the argument is missing; it is passed as quantity to the view model and
     * reported to analytics as a string.
     */
    private val orderType: Int by lazy {
        arguments?.getInt("order_type", 1) ?: 1
    }

    private val price: String by lazy {
        arguments?.getString("price") ?: ""
    }

    private val currencyCode: String by lazy {
        arguments?.getString("currency_code") ?: "USD"
    }

    private val eventId: String? by lazy {
        arguments?.getString("event_id")
    }

    private val eventType: String? by lazy {
        arguments?.getString("event_type")
    }

    private val countryCode: String by lazy {
        arguments?.getString("country_code") ?: ""
    }

    /**
     * Set by placeOrder; reportOrderPaid reports nothing while it is null, and
     * reportPurchaseResult picks its branch by it and clears it after reporting.
     */
    var selectedProduct: ProductDetail? = null
    /**
     * Set by refreshReceiver and consumed in onResume, so a broadcast that arrives while the
     * dialog is covered closes it only when it comes back to the front.
     */
    var dismissPending: Boolean = false
    /**
     * Assigned in onViewCreated before any subscription that uses it is added.
     */
    lateinit var mStateHelper: StatusLayoutHelper

    /**
     * Built on first access from the filtered platforms and looked up by platform name; each
     * client is added as an observer of the fragment lifecycle, so the clients follow the
     * fragment's start and stop events.
     */
    private val paymentClients: Map<String, BillingActions> by lazy {
        val context = requireContext()
        PaymentClients.create(context, this, platforms).apply {
            values.forEach {
                lifecycle.addObserver(it)
            }
        }
    }

    /**
     * The factory lambda runs only when the view model is first created; later accesses return the
     * stored instance, and the lazy paymentClients is first read at that point.
     */
    private val viewModelDelegate by viewModels<PaymentDialogViewModel> {
        PaymentDialogViewModelFactory(
            paymentClients = paymentClients,
            userId = source,
            platforms = platforms,
            skuId = skuId,
            quantity = orderType,
            price = price,
            currencyCode = currencyCode,
        )
    }

    /** The dialog's view model, under the name its click listener uses. */
    val viewModel: PaymentDialogViewModel
        get() = viewModelDelegate

    /**
     * Only sets a flag, so the dialog is never dismissed from inside the broadcast callback.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissPending = true
        }
    }

    /**
     * Counts complete-order requests still waiting for a successful delivery result. Example: two
     * requests raise it to 2, the first delivery result lowers it to 1 with no dismissal, and the
     * second lowers it to 0, which sends PAY_RESULT and dismisses. Failures do not lower it.
     */
    private val pendingOrderCount = AtomicInteger(0)

    /**
     * Read and pruned by reportPurchaseResult only when no product is selected.
     */
    private val pendingPurchases = mutableListOf<PurchaseRecord>()

    /**
     * Prices are stored in hundredths, so 499 is reported as 4.99; coins and bonus that do not
     * parse as integers are reported as 0.
     */
    private fun reportOrderPaid() {
        selectedProduct ?: return
        SensorsAnalytics.trackStartPurchase(
            selectedProduct!!.coins.toIntOrNull() ?: 0,
            selectedProduct!!.price / 100f,
            selectedProduct!!.bonus.toIntOrNull() ?: 0,
            selectedProduct!!.id,
            "$orderType",
            sourcePage,
            paymentChannel,
            "${selectedProduct!!.recharge}",
            eventType,
            source
        )
    }

    /**
     * With no selected product, the result is reported only when both a matching pending record
     * and a listed product exist, and that record is removed so it is reported once; with a
     * selected product, only the message and outcome are sent.
     */
    private fun reportPurchaseResult(
        productId: String,
        message: String?,
        isSuccess: Boolean
    ) {
        if (selectedProduct == null) {
            val record = pendingPurchases.find { it.skuId == productId } ?: return
            pendingPurchases.remove(record)
            val product = totalProductList.find { it.id == productId } ?: return
            // Example: "google_huawei" contains "huawei" and is reported as "huawei", while
            // "paypal" is reported as "googleplay".
            val channel = if (paymentChannel.contains("huawei")) {
                "huawei"
            } else {
                "googleplay"
            }
            SensorsAnalytics.trackCompletePurchase(
                product.coins.toIntOrNull() ?: 0,
                product.price.toFloat() / 100f,
                product.bonus.toIntOrNull() ?: 0,
                product.id,
                isSuccess,
                channel,
                "$orderType",
                sourcePage,
                message
            )
        } else {
            SensorsAnalytics.trackCompletePurchaseResult(message, isSuccess)
            // Clearing it sends later results in this dialog through the pending-record branch.
            selectedProduct = null
        }
    }

    override fun initView() {
    }

    /**
     * The fetch is started only after all four subscriptions are added, so every stream already
     * has its observer when the view model emits.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SensorsAnalytics.trackShowQuickPurchase(
            sourcePage, source, eventId, eventType
        )
        mStateHelper = StatusLayoutHelper(binding!!.productPageState).apply {
            setEmptyState(
                R.drawable.img_page_error,
                getString(R.string.state_list_empty),
            )
            // Retries the same fetch with the channel from the arguments.
            setErrorButton(getString(R.string.empty_hint_text_common)) {
                viewModelDelegate.directPayFetchProducts(paymentChannel)
            }
        }
        // Paired with the unregister call in onDestroyView, so the receiver lives exactly as long
        // as the view.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            refreshReceiver,
            IntentFilter("elritix.intent.action.ACTION_H5_REFRESH")
        )
        // Every subscription observes on the main thread because it changes views and shows
        // toasts; each is added to disposables.
        disposables.add(
            viewModelDelegate.products.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    val status = resource.status
                    // Example: with sku "s1" and channel "paypal", a list containing "s1" places
                    // the order at once and the content is never shown. With another channel and a
                    // payment type, placeOrder gets null. A list without "s1" shows a toast and
                    // leaves the page as it was.
                    if (status == Success) {
                        val products = resource.data
                        if (!products.isNullOrEmpty()) {
                            totalProductList.addAll(products.map { it.product })
                            // If either the sku or the channel is blank, no order is placed
                            // automatically and the list is shown.
                            if (skuId.isNotBlank() && paymentChannel.isNotBlank()) {
                                val item = products.find { it.product.id == skuId }
                                if (item == null) {
                                    CommonUtils.showToast(
                                        requireContext(),
                                        getString(R.string.payment_sku_not_support)
                                    )
                                    return@subscribe
                                }
                                when (paymentChannel) {
                                    "googleplay", "huawei", "paypal" -> {
                                        placeOrder(item.product)
                                        return@subscribe
                                    }
                                }
                                // Channels other than the three store or PayPal names order
                                // automatically only when a payment type is given; the null
                                // product leaves reportOrderPaid with nothing to report.
                                if (paymentType.isNotBlank()) {
                                    placeOrder(null)
                                    return@subscribe
                                }
                            }
                            mStateHelper.showContent()
                        } else if (skuId.isNotBlank()) {
                            CommonUtils.showToast(
                                requireContext(),
                                getString(R.string.payment_sku_not_support)
                            )
                        }
                    } else if (status == Empty) {
                        if (skuId.isNotBlank()) {
                            CommonUtils.showToast(
                                requireContext(),
                                getString(R.string.payment_sku_not_support)
                            )
                        }
                        mStateHelper.showEmpty()
                    } else if (status is Failure) {
                        val message = ErrorMessages.describe(requireContext(), status.desc, status.code)
                        mStateHelper.setErrorMessage(message)
                        mStateHelper.showError()
                    }
                }
        )

        // Loading is ignored. Store channels start a consumable purchase with the order's sku and
        // order id, and the outcome returns through onPaymentResult. Any other channel opens the
        // order's PayPal URL and dismisses at once.
        disposables.add(
            viewModelDelegate.createOrder.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    val status = resource.status
                    if (status == Loading) return@subscribe
                    if (status == Success) {
                        val order = resource.data ?: return@subscribe
                        when (paymentChannel) {
                            "huawei", "googleplay" -> {
                                // If no client is registered under the channel name, nothing is
                                // launched and the loading view shown by placeOrder stays visible.
                                val client = paymentClients[paymentChannel] ?: return@subscribe
                                client.launchConsumable(
                                    this@DirectPaymentFragment,
                                    order.skuId,
                                    order.orderId
                                )
                                reportOrderPaid()
                            }

                            else -> {
                                UriRouter().openPayUrl(
                                    requireContext(),
                                    order.paypalUrl,
                                    source ?: "0"
                                )
                                dismiss()
                            }
                        }
                    } else if (status is Failure) {
                        CommonUtils.showToast(
                            requireContext(),
                            ErrorMessages.describe(requireContext(), status.desc, status.code)
                        )
                    }
                }
        )

        // The result is dropped when no client matches payment.platform. Any other result,
        // whatever its code, sets RESULT_OK, refreshes the balance, broadcasts the sku, finishes
        // the purchase and lowers the counter; only code 200 is reported as a success and logged
        // as a purchase event.
        disposables.add(
            viewModelDelegate.deliveryResult.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    val status = resource.status
                    if (status == Loading) return@subscribe
                    if (status == Success) {
                        val payment = resource.data ?: return@subscribe
                        val client = paymentClients[payment.platform] ?: return@subscribe
                        val code = payment.code
                        if (code != 200) {
                            CommonUtils.showToast(requireContext(), payment.message)
                        }
                        requireActivity().setResult(Activity.RESULT_OK)
                        // Runs on the io scheduler and ignores both outcomes; it is not added to
                        // disposables, so dismissing the dialog does not cancel it.
                        RepositoryProvider.provideUserRepository().updateUserBalance().subscribeOn(Schedulers.io()).subscribe({}, {})
                        LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            .sendBroadcast(
                                Intent("elritix.intent.action.H5_PURCHASE_SUCCESS")
                                    .putExtra("sku", payment.sku)
                            )
                        client.finishPurchase(payment.purchaseToken, payment.sku)
                        if (code == 200) {
                            reportPurchaseResult(payment.sku, null, true)
                            val product = totalProductList.find { product -> product.id == payment.sku }
                            if (product != null) {
                                // Example: currency "" and price 999 log trackPurchase(9.99,
                                // "USD", source or "0").
                                val currency = product.currency
                                if (currency.isBlank()) {
                                    "USD"
                                } else {
                                    currency
                                }.run {
                                    AppEvents.trackPurchase(
                                        product.price.toFloat() / 100f,
                                        this,
                                        source ?: "0"
                                    )
                                }
                            }
                        }
                        if (pendingOrderCount.decrementAndGet() == 0) {
                            LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            CommonUtils.showToast(requireContext(), payment.message)
                            dismiss()
                        }
                    } else if (status is Failure) {
                        val code = status.code
                        // Codes 9130 and 9131 show the google_dialog_text_error_pending string
                        // instead of the described error; every other code goes through
                        // ErrorMessages.
                        if (code != 9130 && code != 9131) {
                            CommonUtils.showToast(
                                requireContext(),
                                ErrorMessages.describe(requireContext(), status.desc, code)
                            )
                        } else {
                            CommonUtils.showToast(
                                requireContext(),
                                getString(R.string.google_dialog_text_error_pending)
                            )
                        }
                        // The failure is reported against the view model's selectedPlatform sku
                        // with the numeric code as its message; nothing is reported when it is
                        // null, and the counter is left unchanged, so the dialog stays open.
                        val completeOrder = viewModelDelegate.selectedPlatform
                        if (completeOrder != null) {
                            reportPurchaseResult(completeOrder.sku, code.toString(), false)
                        }
                    }
                }
        )

        // Each request is counted before it is pushed, so the count already includes it if its
        // delivery result comes back synchronously from onNext.
        disposables.add(
            viewModelDelegate.createCompleteOrderRequests.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isNullOrEmpty()) return@subscribe
                    it.forEach { order ->
                        pendingOrderCount.getAndIncrement()
                        // Adds the app package name to the request's sku, receipt, order id and
                        // token.
                        val completeOrder = CompleteOrderRequest(
                            requireContext().packageName,
                            order.skuId,
                            order.receipt,
                            order.orderId,
                            order.token
                        )
                        viewModelDelegate.completeOrderSubject.onNext(completeOrder)
                    }
                }
        )

        viewModelDelegate.directPayFetchProducts(paymentChannel)
    }

    /**
     * Returns when the fragment is detached, because requireContext would throw; a null errMsg
     * falls back to the generic error text, and the failure is reported after the dialog is shown.
     */
    private fun showError(productId: String, message: String?, errMsg: String?) {
        if (!isAdded) return
        AlertDialog.Builder(requireContext()).apply {
            setMessage(errMsg ?: getString(R.string.dialog_text_error_other))
            setPositiveButton(getString(R.string.confirm), null)
            setTitle(getString(R.string.dialog_title_error_purchase))
        }.show()
        reportPurchaseResult(productId, message, false)
    }

    override fun onPurchasesRestored(restoreSkus: List<PurchaseRecord>) {
    }

    override fun onProductsQueried(restoreSubsSkus: List<PurchaseRecord>, consumeSkus: Boolean) {
    }

    override fun onPaymentCompleted(consumeResult: ConsumeResult) {
    }

    override fun onPaymentResult(purchaseResult: PaymentResult) {
        // Branches follow the declaration order of ActionStatus
        when (purchaseResult.status.ordinal) {
            // Forwards the single purchase as a one-element list to the view model's coupon check
            // stream; a null purchase is ignored.
            0 -> {
                val purchase = purchaseResult.purchase ?: return
                viewModelDelegate.checkCouponObservable.onNext(listOf(purchase))
            }

            1 -> {
            }

            // The dialog is dismissed before the attachment check. The delivery request uses the
            // client's channel, or "googleplay" when no client matches paymentChannel, and is
            // skipped for an empty sku. The result is then reported with isSuccess false.
            4 -> {
                val productId = purchaseResult.skuId
                dismiss()
                if (!isAdded) return
                if (productId.isNotEmpty()) {
                    val client = paymentClients[paymentChannel]
                    val channel = (client as GooglePaymentClient?)?.channel ?: "googleplay"
                    viewModelDelegate.getDeliveryResult(productId, channel)
                }
                reportPurchaseResult(productId, null, false)
            }

            // Shows a fixed English toast and then asks the view model for the products again.
            3 -> {
                Toast.makeText(
                    requireContext(), "You have owned the product", Toast.LENGTH_SHORT
                ).show()
                viewModelDelegate.requestProducts()
            }

            else -> {
                // Every other status opens the error dialog with the error code as the reported
                // message and the error text as the dialog body.
                val productId = purchaseResult.skuId
                val message = purchaseResult.errorCode
                val errMsg = purchaseResult.errorMessage
                showError(productId, message, errMsg)
            }
        }
    }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) {
    }

    override fun onPaymentCancelled() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val client = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (client != null) {
            // The Huawei client is expected to be a GooglePaymentClient with its delegate set
            (client as GooglePaymentClient).paymentImpl
        }
    }

    /**
     * Inflates without attaching to the parent and lets the generated binding find its views.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DirectPaymentBinding {
        return DirectPaymentBinding.bind(
            inflater.inflate(
                R.layout.fragment_direct_payment_layout,
                viewGroup,
                false
            )
        )
    }

    override fun onDestroyView() {
        // The receiver is removed while the context is still available, before the base class
        // tears the view down.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val client = paymentClients["huawei"] ?: paymentClients["google_huawei"]
        if (client != null) {
            // The Huawei client is expected to be a GooglePaymentClient with its delegate set
            (client as GooglePaymentClient).paymentImpl
        }
        // Applied on every resume: full screen width, content height and pinned to the bottom.
        val displayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.setLayout(
            displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // Runs the exit-dialog trigger, dismisses, and then resets the flag, so one broadcast
        // leads to exactly one exit.
        if (dismissPending) {
            viewModelDelegate.isNeedExit.trigger.callShowExitDialog()
            dismiss()
            dismissPending = false
        }
    }

    /**
     * Switches the view to the loading state and asks the view model for an order for the argument
     * sku, not for the product's id. An empty sku shows a toast and leaves the loading view
     * visible. selectedProduct is set and reported in both cases.
     */
    private fun placeOrder(product: ProductDetail?) {
        binding!!.productPageState.visibility = View.GONE
        binding!!.flLoadingPurchase.visibility = View.VISIBLE
        // Local copies shadow the lazy properties, so each is read once here.
        val skuId = skuId
        val channel = paymentChannel
        if (skuId.isEmpty()) {
            CommonUtils.showToast(
                requireContext(), getString(R.string.text_create_order_failed)
            )
        } else {
            val bookId = source ?: "0"
            // Logs the add-to-cart event with a fixed "USD" currency and the source as the content
            // id, whatever the argument currency is.
            AppEvents.logger.logEventWithBundle(
                bundleOf(
                    "fb_content_type" to "product",
                    "fb_content_id" to bookId,
                    "fb_currency" to "USD"
                ),
                "fb_mobile_add_to_cart"
            )
            viewModelDelegate.createOrder(
                productId = skuId,
                channel = channel,
                paymentType = this.paymentType,
                countryCode = countryCode
            )
        }
        selectedProduct = product
        reportOrderPaid()
    }
}
