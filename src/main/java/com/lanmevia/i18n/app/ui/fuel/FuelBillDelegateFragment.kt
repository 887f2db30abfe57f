/*
 * Buys a fuel package in three steps: createOrder asks the repository for a server order,
 * startPurchase hands that order's sku and id to the current platform's payment client, and the
 * client's onPaymentResult callback goes through handlePurchaseResult. Successful or restored
 * purchases go to verifyPurchase, which sends the store token and receipt to the server, and
 * handlePurchaseUpdate then finishes the purchase with the client. The pendingPurchases counter is
 * shared by these steps, so the success broadcast and dialog appear once, after the last
 * outstanding verification. Rx results are observed on the main thread and kept in one
 * CompositeDisposable.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.PaymentOrder
import app.model.PaymentResult
import app.util.ErrorMessages
import billing.AcknowledgeResult
import billing.ConsumeResult
import billing.PurchaseRecord
import com.elritix.common.transform.ExceptionTransform
import com.google.android.gms.common.GoogleApiAvailability
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.util.ToastUtils
import com.evbetor.app.widget.LoadingDialog
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.R
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import payment.sku.BillingActions.Companion.launchConsumable
import platforms.PaymentClients
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import billing.PaymentResult as PurchaseResult

/**
 * Buys a fuel package: the server's order, the store purchase through the platform's payment
 * client, then the server's confirmation of that purchase, as the top-up screen does.
 */
class FuelBillDelegateFragment : Fragment(), PaymentListener {

    private val disposables by lazy { CompositeDisposable() }
    /**
     * Built once, on first use, from the platforms configured for the build; it needs an attached
     * fragment for requireContext.
     */
    private val platforms: List<String> by lazy {
        val isGp = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val out = ChannelConfig.PLATFORMS.toMutableList()
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when Play services
        // are usable, so googleplay is dropped only when the check fails and the list has more
        // than one entry; a single-platform build keeps its only entry. Example: [googleplay,
        // other] on a device without Play services becomes [other].
        if (out.size != 1 && isGp != 0) {
            out.remove("googleplay")
        }
        out
    }
    /** One client per platform, following this fragment's lifecycle (it connects to its store on create). */
    private val paymentClients by lazy {
        // The map is keyed by platform name, which is how _currPlatform finds its client later.
        PaymentClients.create(requireContext(), this, platforms).apply {
            values.forEach { lifecycle.addObserver(it) }
        }
    }
    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }
    private val repository by lazy { RepositoryProvider.providePurchaseRepository() }
    /**
     * Set by newInstance; when the arguments or the key are missing it is false, so the activity
     * stays open after the success dialog.
     */
    private val autoBack by lazy {
        arguments?.getBoolean("auto_back", false) ?: false
    }

    // Purchases still being verified; the success dialog shows once all are done
    private val pendingPurchases = AtomicInteger(0)

    /**
     * Assigned in onCreate; any order or purchase call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _currPlatform: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance is not recreated on a configuration change.
        retainInstance = true
        // The build's first platform buys; the order and the consume use it.
        _currPlatform = platforms[0]
        // Reading the lazy property builds the clients now, so their lifecycle observers are
        // registered during creation, before any purchase is launched.
        paymentClients
    }

    /**
     * On success the order goes to startPurchase; on failure showError dismisses the loading
     * dialog and shows a toast.
     */
    fun createOrder(skuId: String) {
        loadingDialog.setText(getString(R.string.dialog_text_creating_order))
        loadingDialog.show()
        disposables.add(
            repository.createOrder(skuId, _currPlatform, 4, null, "", "", null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::startPurchase) { showError(it) }
        )
    }

    /**
     * ExceptionTransform reduces the throwable to a code and a description, and ErrorMessages
     * turns those into user text.
     */
    private fun showError(error: Throwable) {
        loadingDialog.dismiss()
        val e = ExceptionTransform.resolveError(error)
        ToastUtils.show(requireContext(), ErrorMessages.message(requireContext(), e.code, e.desc))
    }

    /** Purchases the store still holds (bought but not yet credited) are verified with the server. */
    override fun onPurchasesRestored(productList: List<PurchaseRecord>) {
        // An empty list leaves the UI untouched.
        if (productList.isNotEmpty()) {
            loadingDialog.setText(getString(R.string.dialog_text_finish_purchase))
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.show()
            productList.forEach(::verifyPurchase)
        }
    }

    /**
     * These callbacks are not acted on; the result of a launched purchase arrives through
     * onPaymentResult.
     */
    override fun onProductsQueried(productList: List<PurchaseRecord>, isComplete: Boolean) { }

    override fun onPaymentCompleted(consumeResult: ConsumeResult) { }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) { }

    override fun onPaymentCancelled() { }

    override fun onPaymentResult(paymentResult: PurchaseResult) {
        handlePurchaseResult(paymentResult)
    }

    /**
     * The loading dialog closes before the store's purchase UI opens. If the map has no client for
     * the platform, nothing is launched.
     */
    fun startPurchase(p: PaymentOrder) {
        loadingDialog.dismiss()
        // The order id goes with the purchase, so the server can match it to this order.
        paymentClients[_currPlatform]?.launchConsumable(this, p.sku, p.orderId)
    }

    /**
     * A null result does nothing. Only SUCCESS with a non-null purchase starts verification;
     * PRODUCT_OWNED and UNKNOWN_ERROR show the same error dialog, and any other status is ignored.
     */
    fun handlePurchaseResult(purchaseResult: PurchaseResult?) {
        purchaseResult?.run {
            val status = this.status
            when (status) {
                ActionStatus.SUCCESS -> {
                    purchase?.let { verifyPurchase(it) }
                }
                ActionStatus.USER_CANCEL -> {
                    onPurchaseCancelled()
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

    private fun onPurchaseCancelled() {
        // The cancel callback can arrive after the fragment is detached, where requireContext
        // would throw.
        if (!isAdded) return
        Toast.makeText(requireContext(), "用户取消了", Toast.LENGTH_SHORT).show()
    }

    private fun verifyPurchase(purchase: PurchaseRecord) {
        // The counter goes up before the request is sent, so restored purchases verified together
        // count as separate outstanding answers.
        pendingPurchases.getAndIncrement()
        disposables.add(
            repository.completeGooglePlay(requireContext().packageName, purchase.sku, purchase.token, purchase.orderId, purchase.receipt)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handlePurchaseUpdate(purchase, it) }) {
                    // A failed request lowers the counter again, so it does not hold back the
                    // success dialog for the other purchases.
                    pendingPurchases.decrementAndGet()
                    showError(it)
                }
        )
    }

    /**
     * Runs once per server answer. A code other than 200 still shows the server message and then
     * goes on to set the result and finish the purchase. Example: two restored purchases raise the
     * counter to 2; the first answer leaves 1, and the second reaches 0 and triggers the
     * broadcast.
     */
    private fun handlePurchaseUpdate(purchase: PurchaseRecord, data: PaymentResult) {
        val client = paymentClients[_currPlatform]
        if (client != null) {
            if (data.code != 200) {
                ToastUtils.show(requireContext(), data.message)
            }
            // The activity's result becomes OK as soon as any purchase has an answer, whatever its
            // code.
            requireActivity().setResult(Activity.RESULT_OK)
            client.finishPurchase(purchase.token, purchase.sku)
            // The broadcast and success dialog fire only for the answer that brings the counter
            // to exactly zero, so they wait until every purchase has been verified.
            if (pendingPurchases.decrementAndGet() == 0) {
                val mgr = LocalBroadcastManager.getInstance(requireContext().applicationContext)
                // Components that listen locally for this action learn that a payment has been
                // credited.
                mgr.sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                showRechargeSuccess()
            }
        }
        // Runs for every answer, including when no client is found for the platform.
        loadingDialog.dismiss()
    }

    fun showRechargeSuccess() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.payment_pay_success))
            .setPositiveButton(getString(R.string.confirm), null)
            .setOnDismissListener {
                // Closing the dialog also finishes the hosting activity only when autoBack was
                // requested.
                if (autoBack) {
                    requireActivity().finish()
                }
            }
            .show()
    }

    companion object {
        /**
         * autoBack is read only from these arguments, so it must be set here.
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
