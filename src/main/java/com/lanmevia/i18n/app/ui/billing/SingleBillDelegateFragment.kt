/*
 * Runs a single in-app purchase. purchase() shows a loading dialog and a store chooser, the chosen
 * store becomes _currPlatform, and the view model is asked for the sku's details. Those details
 * arrive on skuDetailsSubject, and purchaseProduct launches a consumable purchase on that store's
 * client. Store callbacks through PaymentListener pass successful and restored purchases back to
 * the view model, whose billResultSubject results are broadcast, finished on the store client and
 * shown as toasts. The lazy fields depend on each other (viewModel needs paymentClients, which
 * needs platforms) and all need an attached context, so they must first be read after attach; the
 * subscriptions made in onCreate are cleared in onDestroy.
 */
package com.lanmevia.i18n.app.ui.billing

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.tracking.AppEvents

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import resource.Resource
import resource.ResultState
import com.lanmevia.i18n.app.ChannelConfig
import com.lanmevia.i18n.app.R

import app.util.ErrorMessages

import payment.sku.BillingActions
import payment.sku.BillingActions.Companion.launchConsumable
import group.deny.platform_api.payment.model.ActionStatus

import io.reactivex.disposables.CompositeDisposable

import group.deny.platform_api.payment.PaymentListener

import platforms.PaymentClients

import com.google.android.gms.common.GoogleApiAvailability

import billing.AcknowledgeResult
import billing.ConsumeResult
import billing.PaymentResult
import billing.PurchaseRecord
import com.android.billingclient.api.SkuDetails

import io.reactivex.android.schedulers.AndroidSchedulers

import com.evbetor.app.util.ToastUtils

import com.evbetor.app.widget.LoadingDialog
import com.lanmevia.i18n.app.ui.payment.PaymentChooseDialog

class SingleBillDelegateFragment : Fragment(), PaymentListener {
    /**
     * Holds the two subscriptions made in onCreate; clear() in onDestroy disposes both.
     */
    private val _disposable by lazy { CompositeDisposable() }

    /**
     * Starts as the first platform and is overwritten by PurchaseSkuPlatformCallback;
     * purchaseProduct reads it to pick the client, so it must be set before any sku details
     * arrive.
     */
    lateinit var _currPlatform: String

    /**
     * Example: PLATFORMS ["googleplay","huawei"] without Play services gives ["huawei"]; a
     * one-entry list is never trimmed, so a single-store build keeps its store.
     */
    private val platforms by lazy {
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext())
        val list = ChannelConfig.PLATFORMS.toMutableList()
        // Google Play billing is dropped when Play services are not available (0 means available)
        if (list.size != 1 &&
            availability != 0
        ) {
            list.remove("googleplay")
        }
        list
    }

    /**
     * One client per platform, each added as an observer of this fragment's lifecycle; passing
     * this as the listener routes store callbacks to the overrides below.
     */
    val paymentClients: Map<String, BillingActions> by lazy {
        val clients =
            PaymentClients.create(requireContext(), this, platforms)
        clients.values.forEach {
            lifecycle.addObserver(it)
        }
        clients
    }

    /**
     * Reading paymentClients first makes sure the clients exist before the factory gets them;
     * ViewModelProvider scoped to this fragment returns the same view model on later calls.
     */
    val viewModel by lazy {
        val clients = paymentClients
        val factory =
            SingleBillViewModel.Factory(requireContext().packageName, platforms, clients)
        ViewModelProvider(this, factory).get(SingleBillViewModel::class.java)
    }

    /**
     * Sku id to details of launched purchases, kept so onPaymentCompleted can report a price;
     * entries are never removed, and buying the same sku again overwrites its entry.
     */
    private val skuDetailsMap = LinkedHashMap<String, SkuDetails>()

    val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    override fun onProductsQueried(restoreSubsSkus: List<PurchaseRecord>, isComplete: Boolean) {
    }

    // Restored purchases come from Google Play, the one store client of this build, which signs none.
    override fun onPurchasesRestored(restoreSkus: List<PurchaseRecord>) {
        restoreSkus.forEach {
            viewModel.restoreSubject.onNext(
                OrderInfo(
                    requireContext().packageName,
                    it.sku,
                    it.receipt,
                    null,
                    "googleplay"
                )
            )
        }
    }

    override fun onPaymentError(acknowledgeResult: AcknowledgeResult) {
    }

    override fun onPaymentCancelled() {
    }

    override fun onPaymentResult(event: PaymentResult) {
        // SUCCESS with a null purchase does nothing; PRODUCT_OWNED starts a restore instead of
        // showing an error.
        when (event.status) {
            ActionStatus.SUCCESS -> {
                event.purchase?.let {
                    viewModel.completePurchase(mutableListOf(it))
                }
            }
            ActionStatus.UNKNOWN_ERROR -> {
                ToastUtils.show(requireContext(), getString(R.string.dialog_title_error_purchase))
            }
            ActionStatus.USER_CANCEL -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.payment_user_canceled),
                    Toast.LENGTH_SHORT
                ).show()
            }
            ActionStatus.PRODUCT_OWNED -> {
                viewModel.restoreBills()
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onPaymentCompleted(result: ConsumeResult) {
        if (result.status == ActionStatus.SUCCESS) {
            val skuDetails = skuDetailsMap[result.skuId]
            if (skuDetails != null) {
                // Micros to units, e.g. 4990000 becomes 4.99f; only skus stored by purchaseProduct
                // are tracked.
                AppEvents.trackPurchase(skuDetails.priceAmountMicros / 1_000_000f, skuDetails.priceCurrencyCode, "0")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the "huawei" client receives activity results; without one the call is skipped.
        val client = paymentClients["huawei"]
        client?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the lazy fields and subscriptions
        // survive them.
        retainInstance = true
        _currPlatform = platforms[0]

        // Each Resource of sku details is handled by purchaseProduct on the main thread.
        val skuDetails = viewModel.skuDetailsSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::purchaseProduct)
            .subscribe()
        _disposable.add(skuDetails)

        val hwBillResult = viewModel.billResultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Loading closes the loading dialog, Success broadcasts the sku and finishes the
                // purchase on its store, and Error shows a message built from its desc and code.
                when (val state = it.state) {
                    is ResultState.Loading -> loadingDialog.dismiss()
                    is ResultState.Success -> {
                        it.data?.let { result ->
                            LocalBroadcastManager.getInstance(requireContext().applicationContext)
                                .sendBroadcast(
                                    Intent("elritix.intent.action.H5_PURCHASE_SUCCESS").putExtra(
                                        "sku",
                                        result.sku
                                    )
                                )
                            // The client is looked up by the result's own platform, not
                            // _currPlatform; an unknown platform skips finishPurchase but the
                            // broadcast and toast still happen.
                            val client = paymentClients[result.platform]
                            client?.finishPurchase(result.purchaseToken, result.sku)
                        }
                        // Shown even when the result carries no data.
                        ToastUtils.show(requireContext(), "充值成功")
                    }
                    is ResultState.Error -> {
                        ToastUtils.show(
                            requireContext(),
                            ErrorMessages.describe(
                                requireContext(),
                                state.desc,
                                state.code
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        _disposable.add(hwBillResult)
    }

    override fun onDestroy() {
        // Disposing before super stops results from reaching the fragment while it is destroyed.
        _disposable.clear()
        super.onDestroy()
    }

    /**
     * Buys [skuId]: the reader picks a store in PaymentChooseDialog, whose sku details then launch
     * the purchase; closing the dialog drops the loading dialog.
     */
    fun purchase(skuId: String) {
        // Closed either when the chooser is dismissed or when purchaseProduct receives the
        // details.
        loadingDialog.show()
        PaymentChooseDialog().apply {
            setPlatformListener(PurchaseSkuPlatformCallback(this@SingleBillDelegateFragment, skuId))
            setDismissListener(PurchaseSkuDismissCallback(this@SingleBillDelegateFragment))
        }.show(childFragmentManager, "PaymentChooseDialog")
    }

    private fun purchaseProduct(skuDetails: Resource<SkuDetails>) {
        loadingDialog.dismiss()
        // Every state other than Success, Loading included, shows the purchase-error toast.
        if (skuDetails.state == ResultState.Success) {
            skuDetails.data?.let { skuDetails ->
                skuDetailsMap[skuDetails.sku] = skuDetails
                paymentClients[_currPlatform]?.launchConsumable(
                    this,
                    skuDetails.sku,
                    ""
                )
            }
        } else {
            ToastUtils.show(requireContext(), getString(R.string.dialog_title_error_purchase))
        }
    }
}
