/*
 * Runs subscription purchases for the VIP screen by joining Play Billing callbacks to a view model
 * that verifies purchases. launchPurchase gets SkuDetails from a cache or a query and starts the
 * billing flow. Billing callbacks pass purchases to onPurchasesUpdated, which sends new purchased
 * tokens for verification only after a purchase is marked pending. Verification results come back
 * on the main thread in handleSubscriptionResult, which acknowledges accepted receipts and
 * broadcasts a result. The loading dialog, the token list and the purchase map are shared by all
 * these callbacks.
 */
package com.evbetor.app.ui.vip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.facebook.events.FacebookTracker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.core.billing.BillingListener
import com.core.billing.BillingManager
import com.core.domain.model.VipReceipt
import com.evbetor.app.BaseActivity
import com.evbetor.app.common.Resource
import com.evbetor.app.common.ResourceState
import com.evbetor.app.util.ErrorMessages
import com.evbetor.app.view.RechargeSuccessDialog
import com.evbetor.app.widget.LoadingDialog
import com.lanmevia.i18n.app.R
import h.j.a.c.e.l.x.c
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UserVIPActivity : BaseActivity(), BillingListener, SubscriptionCallback {
  private lateinit var mBillingManager: BillingManager
  private lateinit var mLoadingDialog: LoadingDialog
  /**
   * Cache of SkuDetails keyed by sku id, filled by querySkuDetails so a repeated launch for the
   * same sku skips the query.
   */
  private val skuDetailsMap = mutableMapOf<String, SkuDetails>()
  /**
   * Any token in this list is left out of verification by onPurchasesUpdated, whether it was added
   * by markPendingPurchase or by a verification result.
   */
  private val purchaseTokens = arrayListOf<String>()
  /**
   * Gate set by markPendingPurchase; while false, onPurchasesUpdated verifies nothing and only
   * dismisses the loading dialog.
   */
  private var pendingPurchase = false
  /**
   * Every purchase billing reports, in any state, keyed by token; hasPurchase reads it.
   */
  private val purchasesByToken = mutableMapOf<String, Purchase>()
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBillingManager = BillingManager(this, this)
    mLoadingDialog = LoadingDialog(this)
    mViewModel.loadSubscriptions()
    // Results are observed on the main thread because handleSubscriptionResult shows and dismisses
    // dialogs; the subscription is held in disposables.
    disposables.add(mViewModel.subscriptionResult()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { handleSubscriptionResult(it) }.subscribe())
    supportFragmentManager.commit {
      add(android.R.id.content, UserVIPFragment.newInstance(), null)
    }
  }

  private val mViewModel by lazy { VipSubscriptionViewModel() }

  override fun hasPurchase(purchaseToken: String): Boolean {
    // With no known purchases, only a blank token is accepted
    return if (purchasesByToken.isEmpty()) {
      purchaseToken.isBlank()
    } else {
      // Otherwise only tokens seen by onPurchasesUpdated match: with a map holding "t1", "t1"
      // gives true and a blank token gives false.
      purchasesByToken.isNotEmpty() && purchasesByToken.containsKey(purchaseToken)
    }
  }

  override fun launchPurchase(skuId: String, payload: String?) {
    when {
      // Without a ready client nothing is launched; the confirm button only retries the service
      // connection.
      !mBillingManager.billingClient.isReady -> AlertDialog.Builder(this).run {
        setMessage(getString(R.string.dialog_text_error_other))
        setPositiveButton(getString(R.string.confirm)) { _, _ ->
          mBillingManager.startServiceConnection(false)
        }
        setNegativeButton(getString(R.string.cancel), null)
        setTitle(R.string.hint_text)
        create().show()
      }
      else -> {
        mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
        mLoadingDialog.show()

        // Cached details launch the flow at once; otherwise a SUBS query for this single sku runs,
        // and its callback caches the details and launches.
        skuDetailsMap[skuId]?.let {
          mLoadingDialog.dismiss()
          mBillingManager.launchBillingFlow(it, payload)
        } ?: mBillingManager.querySkuDetails(
          BillingClient.SkuType.SUBS, listOf(skuId)
        ) { result, skuDetailsList ->
          if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only the first returned detail is used.
            val skuDetail = skuDetailsList.firstOrNull()
            skuDetail?.let {
              skuDetailsMap[skuDetail.sku] = skuDetail
              mLoadingDialog.dismiss()
              mBillingManager.launchBillingFlow(skuDetail, payload)
            }
          } else {
            mLoadingDialog.dismiss()
            AlertDialog.Builder(this).run {
              setMessage(getString(R.string.dialog_text_error_6))
              setPositiveButton(getString(R.string.confirm), null)
              setTitle(R.string.hint_text)
              create().show()
            }
          }
        }
      }
    }
  }

  private fun handleSubscriptionResult(state: Resource<VipReceipt>) {
    when (val status = state.status) {
      ResourceState.Loading -> mLoadingDialog.show()
      ResourceState.Success -> {
        mLoadingDialog.dismiss()
        // RESULT_OK is set on every success, even when data is null or the code is not 200 or 201.
        setResult(RESULT_OK)
        state.data?.let { receipt ->
          purchaseTokens.add(receipt.token)
          when (receipt.code) {
            // Only codes 200 and 201 acknowledge the purchase, log the "Subscribe" event and show
            // the success dialog.
            200, 201 -> {
              mBillingManager.ackPurchase(receipt.token)
              FacebookTracker.mFbLogger.logEvent("Subscribe")
              RechargeSuccessDialog(this, getString(R.string.account_discount_purchase_succeeded))
                .apply {
                  setMessage(receipt.message)
                  show()
                }
            }
            else -> {
            }
          }
        } ?: c.a(this, getString(R.string.payment_pay_success))
        // The local broadcast is sent after every successful result, including one with null data.
        LocalBroadcastManager.getInstance(this)
          .sendBroadcast(Intent("elritix.intent.action.VIP_RESULT"))
      }
      is ResourceState.Error -> {
        mLoadingDialog.dismiss()
        c.a(
          this, ErrorMessages.format(this, status.code, status.message)
        )
      }
    }
  }

  override fun markPendingPurchase(purchaseToken: String) {
    pendingPurchase = true
    purchaseTokens.add(purchaseToken)
  }

  override fun showPaymentProgress() {
    mLoadingDialog.run {
      message = getString(R.string.payment_disposing)
      show()
    }
    // Results arrive in onPurchasesUpdated, which either dismisses this dialog or keeps it up
    // while purchases are verified.
    mBillingManager.queryPurchases(true)
  }

  override fun onPurchasesUpdated(purchases: List<Purchase>?) {
    // Billing callbacks can arrive after destruction; returning here keeps dialogs from being
    // shown on a dead activity.
    if (isDestroyed) {
      return
    }
    if (purchases?.isNotEmpty() == true) {
      // onEach stores every purchase before filter keeps only PURCHASED ones with unseen tokens:
      // for A purchased and new, B pending, and C purchased with its token already listed, all
      // three are stored but only A is verified.
      val validPurchases = purchases.onEach { purchase ->
        purchasesByToken[purchase.purchaseToken] = purchase
      }.filter { purchase ->
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchaseTokens
          .contains(purchase.purchaseToken)
      }

      if (validPurchases.isNotEmpty() && pendingPurchase) {
        for (purchase in validPurchases) {
          mViewModel.verifyPurchase(packageName, purchase.sku, purchase.purchaseToken)
        }
        // Leaves the loading dialog up; handleSubscriptionResult dismisses it on success or error.
        return
      }
    }
    // Reached for a null or empty list, when nothing qualifies, or when no purchase is pending.
    mLoadingDialog.dismiss()
  }

  /**
   * Consume responses are ignored here.
   */
  override fun onConsumeResponse(skuId: String?, billingResult: BillingResult?) {
  }

  override fun onBillingResult(result: BillingResult) {
    when (result.responseCode) {
      // An already owned item is recovered by querying purchases again, so onPurchasesUpdated can
      // verify it.
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        mLoadingDialog.run {
          message = getString(R.string.payment_disposing)
          show()
        }
        mBillingManager.queryPurchases(true)
      }
      else -> {
        mLoadingDialog.dismiss()
        AlertDialog.Builder(this).run {
          // Service and billing outages share one message; ERROR and FEATURE_NOT_SUPPORTED get
          // their own, and every other code uses a generic one.
          val message = when (result.responseCode) {
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
              R.string.dialog_text_error_unavailable
            BillingClient.BillingResponseCode.ERROR ->
              R.string.dialog_text_error_6
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED ->
              R.string.dialog_text_error_low_api
            else -> R.string.dialog_text_error_other
          }
          setMessage(getString(message))
          setPositiveButton(getString(R.string.confirm), null)
          setTitle(getString(R.string.dialog_title_error_purchase))
          create().show()
        }
      }
    }
  }

  override fun onBillingDisconnected() {
    mLoadingDialog.dismiss()
  }

  override fun onBillingReconnected() {
    // After reconnecting, purchases are queried again so onPurchasesUpdated gets the current list.
    mBillingManager.queryPurchases(true)
  }

  override fun onDestroy() {
    super.onDestroy()
    mBillingManager.destroy()
  }

  companion object {
    fun createIntent(context: Context): Intent {
      // Implicit navigation intent whose URI ends in a "vip" path; setPackage limits resolution to
      // this app's own components.
      return Intent("elritix.intent.action.NAVIGATION").apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme))
          .authority(context.getString(R.string.navigation_uri_host))
          .appendPath("vip").build()
        setPackage(context.packageName)
      }
    }

    fun start(context: Context) {
      // Explicit intent that opens this activity directly, without the navigation URI.
      context.startActivity(Intent(context, UserVIPActivity::class.java))
    }
  }
}
