package com.lanmevia.i18n.app.ui.fuel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.common.GoogleApiAvailability
import com.evbetor.app.common.AppSession
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.domain.ComponentResult
import com.evbetor.app.error.ErrorMessages
import com.evbetor.app.util.ToastUtils
import com.evbetor.app.view.RechargeSuccessDialog
import com.payment.domain.model.PaymentOrder
import com.payment.domain.model.PaymentReceipt
import com.lanmevia.i18n.app.BuildConfig
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.payment.PaymentChooseDialog
import com.lanmevia.i18n.app.ui.payment.PurchaseInfo
import com.lanmevia.i18n.app.widget.LoadingDialog
import group.deny.analytics.event.EventLogger
import group.deny.analytics.revenue.RevenueLogger
import group.deny.billing.PaymentClientFactory
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.AcknowledgeResult
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_api.payment.model.ConsumeResult
import group.deny.platform_api.payment.model.PurchaseResult
import group.deny.platform_api.payment.model.SkuDetail
import group.deny.platform_api.payment.model.SkuPurchase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class FuelBillDelegateFragment : Fragment(), PaymentListener {

    private val disposables by lazy { CompositeDisposable() }
    private val platforms: List<String> by lazy {
        val isGp = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val out = BuildConfig.PLATFORMS.toMutableList()
        // With more than one platform, Google Play is dropped when Play services report anything
        // but success (0). A single-platform build keeps it regardless.
        if (out.size != 1 && isGp != 0) {
            out.remove("googleplay")
        }
        out
    }
    private val paymentClients by lazy { PaymentClientFactory.create(childFragmentManager, this, platforms) }
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private val viewModel by lazy {
        ViewModelProvider(this,
            FuelBillViewModel.Factory(paymentClients, requireContext().packageName, platforms)).get(FuelBillViewModel::class.java)
    }
    private val skuDetailsMap = LinkedHashMap<String, SkuDetail>()
    private val autoBack by lazy {
        arguments?.getBoolean("auto_back", false) ?: false
    }
    private var productId = ""
    var isDiscount: Boolean = false

    // Unfinished orders still being verified; the success dialog shows once all are done
    private val pendingPurchases = AtomicInteger(0)

    private lateinit var _currPlatform: String

    override fun onRestoreSubs(restoreSubsSkus: List<SkuPurchase>) {
        super.onRestoreSubs(restoreSubsSkus)
    }

    override fun onSetupFinished() {
        super.onSetupFinished()
    }

    override fun onPurchased(purchaseResult: PurchaseResult) {
        handlePurchaseResult(purchaseResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance is not recreated on a configuration change. The subscriptions made
        // below are therefore set up once per fragment life, not per rotation.
        retainInstance = true
        ensureSubscribe()
    }

    fun createOrder(skuId: String) {
        loadingDialog.setText(getString(R.string.text_payment_query_sku_details))
        loadingDialog.show()
        // A single platform skips the chooser and queries directly.
        if (platforms.size == 1) {
            if (paymentClients[platforms[0]] != null) {
                viewModel.querySkuDetails(skuId, platforms[0])
            }
        } else {
            val dlg = PaymentChooseDialog()
            dlg.setPlatformListener { platform ->
                _currPlatform = platform
                if (paymentClients[platform] != null) {
                    viewModel.querySkuDetails(skuId, platform)
                }
            }
            // Closing the chooser, whether or not a platform was picked, also hides the loading
            // dialog shown above.
            dlg.setDismissListener {
                loadingDialog.dismiss()
            }
            dlg.show(childFragmentManager, "PaymentChooseDialog")
        }
    }

    fun ensureSubscribe() {
        // Defaults to the first platform. With a single platform, nothing else sets it, so the
        // order and consume calls use it. The chooser's listener overwrites it otherwise.
        _currPlatform = platforms[0]
        disposables.add(viewModel.skuDetails().observeOn(AndroidSchedulers.mainThread()).doOnNext(::purchaseProduct).subscribe())
        disposables.add(viewModel.orderResult().observeOn(AndroidSchedulers.mainThread()).doOnNext(::handlePurchaseState).subscribe())
        disposables.add(viewModel.receiptResult().observeOn(AndroidSchedulers.mainThread()).doOnNext(::handlePurchaseUpdate).subscribe())
        disposables.add(viewModel.unfinishedOrders()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An empty list leaves the UI untouched. The dialog is shown once, before all the
                // verifications start.
                if (it.isNotEmpty()) {
                    loadingDialog.setText(getString(R.string.dialog_text_finish_purchase))
                    // Keeps the user from closing the dialog by touching outside while old orders
                    // are finished.
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.show()
                    it.forEach { p ->
                        pendingPurchases.getAndIncrement()
                        viewModel.verifyPurchase(PurchaseInfo(requireContext().packageName, p.productId, p.token, p.orderId, p.payload))
                    }
                }
            }
            .subscribe())
    }

    override fun onAcknowledged(acknowledgeResult: AcknowledgeResult) {
        super.onAcknowledged(acknowledgeResult)
    }

    override fun onConsumed(consumeResult: ConsumeResult) {
        if (consumeResult.status == ActionStatus.SUCCESS) {
            // Revenue is logged only for SKUs whose details were fetched here through
            // purchaseProduct. A consume for any other SKU logs nothing.
            val sku = skuDetailsMap[consumeResult.skuId]
            if (sku != null) {
                RevenueLogger.logPurchase(sku.price, sku.currency)
            }
        }
    }

    override fun onRestore(restoreSkus: List<SkuPurchase>) {
        restoreSkus.forEach { sku ->
            viewModel.verifyPurchase(PurchaseInfo(requireContext().packageName, sku.productId, sku.token, sku.orderId, sku.payload))
        }
    }

    fun purchaseProduct(res: ComponentResource<SkuDetail>) {
        loadingDialog.dismiss()
        if (res.status == ComponentResult.Success) {
            res.data?.let { sku ->
                skuDetailsMap[sku.id] = sku
                println("DiscountBillDelegateFragment sku.Id--> " + sku.id)
                viewModel.createOrder(sku.id, 4, _currPlatform)
            }
        } else {
            ToastUtils.show(requireContext(), getString(R.string.dialog_title_error_purchase))
        }
    }

    fun handlePurchaseState(res: ComponentResource<PaymentOrder>) {
        val status = res.status
        when (status) {
            ComponentResult.Loading -> loadingDialog.show()
            ComponentResult.Success -> {
                res.data?.let {
                    startPurchase(it)
                }
            }
            is ComponentResult.Error -> {
                loadingDialog.dismiss()
                ToastUtils.show(requireContext(), ErrorMessages.message(requireContext(), status.code, status.desc))
            }
        }
    }

    fun startPurchase(p: PaymentOrder) {
        loadingDialog.dismiss()
        // Remembered so showRechargeSuccess can pick the dialog kind from this id.
        productId = p.productId
        EventLogger.logEvent("purchase_start", AppSession.getUserId(), mapOf(
            "method" to (paymentClients[_currPlatform]?.name ?: "googleplay"),
            "productId" to p.productId
        ))
        paymentClients[_currPlatform]?.let { it.pay(p.productId, orderId = p.orderId) }
    }

    fun handlePurchaseResult(purchaseResult: PurchaseResult?) {
        purchaseResult?.run {
            val status = this.status
            when (status) {
                ActionStatus.SUCCESS -> {
                    // Only a non-null purchase is sent for verification.
                    purchase?.let { viewModel.verifyPurchases(listOf(it)) }
                }
                ActionStatus.USER_CANCEL -> {
                    onPurchaseCancelled(skuId)
                }
                ActionStatus.PRODUCT_OWNED -> {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(getString(R.string.dialog_text_error_purchased))
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(getString(R.string.dialog_title_error_purchase))
                        .create()
                        .show()
                }
                ActionStatus.UNKNOWN_ERROR -> {
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setMessage(getString(R.string.dialog_text_error_purchased))
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setTitle(getString(R.string.dialog_title_error_purchase))
                        .create()
                        .show()
                }
                else -> { }
            }
        }

    }

    private fun onPurchaseCancelled(productId: String) {
        // requireContext throws once detached, so a late callback is ignored.
        if (!isAdded) return
        Toast.makeText(requireContext(), "用户取消了", Toast.LENGTH_SHORT).show()
        // An empty SKU id shows the toast but logs no cancel event.
        if (productId.isNotEmpty()) {
            EventLogger.logEvent("purchase_cancel", AppSession.getUserId(), mapOf(
                "method" to (paymentClients[_currPlatform]?.name ?: "googleplay"),
                "productId" to productId
            ))
        }
    }

    private fun handlePurchaseUpdate(res: ComponentResource<PaymentReceipt>) {
        val data = res.data
        val status = res.status
        when (status) {
            ComponentResult.Loading -> { }
            ComponentResult.Success -> {
                if (data != null) {
                    val client = paymentClients[data.platform]
                    if (client != null) {
                        EventLogger.logEvent("purchase_complete", AppSession.getUserId(), mapOf(
                            "method" to client.name,
                            "productId" to data.productId
                        ))
                        // A non-200 code only shows its message. The result is still set and the
                        // purchase is still consumed.
                        if (data.code != 200) {
                            ToastUtils.show(requireContext(), data.message)
                        }
                        requireActivity().setResult(Activity.RESULT_OK)
                        client.consume(data.token, data.productId)
                        // The broadcast and success dialog fire only for the receipt that brings
                        // the counter to exactly zero. Each unfinished order adds one, so they
                        // wait until every order has been verified.
                        if (pendingPurchases.decrementAndGet() == 0) {
                            val mgr = LocalBroadcastManager.getInstance(requireContext().applicationContext)
                            mgr.sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            showRechargeSuccess(data)
                        }
                    }
                }
            }
            is ComponentResult.Error -> {
                ToastUtils.show(requireContext(), ErrorMessages.message(requireContext(), status.code, status.desc))
            }
        }
        // Runs for every status, including Loading, so a pending receipt also closes the loading
        // dialog.
        loadingDialog.dismiss()
    }

    fun showRechargeSuccess(purchaseData: PaymentReceipt) {
        val rechargeSuccessDialog: RechargeSuccessDialog
        // "discount" is tested before "fuel", so an id containing both gets the discount branch. A
        // discount product with isDiscount false still gets the fuel dialog.
        rechargeSuccessDialog = if (productId.contains("discount")) {
            if (isDiscount) {
                RechargeSuccessDialog.createDiscount(requireContext())
            } else RechargeSuccessDialog.createFuel(requireContext())
        } else if (productId.contains("fuel")) {
            RechargeSuccessDialog.createFuel(requireContext())
        } else {
            RechargeSuccessDialog.create(requireContext())
        }
        rechargeSuccessDialog.setOnDismissListener {
            // With auto_back set, closing the success dialog also closes the host activity.
            if (autoBack) {
                requireActivity().finish()
            }
        }
        rechargeSuccessDialog.setAmount(purchaseData.amount)
        rechargeSuccessDialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the "huawei" client receives activity results.
        paymentClients["huawei"]?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    companion object {
        /**
         * Stored in arguments so the flag survives recreation. When no arguments are present,
         * autoBack reads false.
         */
        fun newInstance(autoBack: Boolean) = FuelBillDelegateFragment().apply {
            arguments = Bundle().apply { putBoolean("auto_back", autoBack) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null
}
