/*
 * Hosts the payment screens and runs Google Play purchases through BillingManager and the view
 * model. The launching intent picks which page fragment to show. A purchase request from a
 * fragment, or "continue" on a pending order, first looks up cached SkuDetails and queries the
 * billing client on a miss. It then either asks the view model for an order, whose stream calls
 * launchPurchase, or launches at once. pendingSkuId, set at launch, is shared with the failure,
 * cancel and consume callbacks. The loading dialog and billing manager are lateinit and set in
 * onCreate, and onDestroy tears down every subscription and the billing manager.
 */
package com.evbetor.app.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import app.model.PaymentOrder
import app.tracking.AppEvents
import com.client.app.core.ui.billing.PurchaseListener
import com.common.billing.BillingManager
import com.common.billing.manager.BillingListener
import com.evbetor.app.data.Preferences
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.ui.billing.GooglePlayFragment
import com.evbetor.app.ui.billing.GooglePurchaseViewModel
import com.evbetor.app.ui.billing.PaymentSelectorFragment
import com.evbetor.app.widget.LoadingDialog
import com.lanmevia.i18n.app.BaseActivity
import com.lanmevia.i18n.app.R
import com.lanmevia.i18n.app.ui.actcenter.ActCenterFragment
import com.lanmevia.i18n.app.ui.billing.PendingOrderFragment
import com.lanmevia.i18n.app.ui.fuel.FuelPackageFragment
import com.lanmevia.i18n.app.ui.welfare.UserWelfareFragment
import com.reader.analytics.event.Analytics

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

/**
 * The activity is its own BillingListener and PurchaseListener, so billing results and fragment
 * purchase requests both land in this class.
 */
class PayActivity : BaseActivity(), BillingListener, PurchaseListener {

  private val mViewModel by lazy {
    GooglePurchaseViewModel(RepositoryProvider.providePurchaseRepository())
  }
  private lateinit var mLoadingDialog: LoadingDialog
  private lateinit var mBillingManager: BillingManager

  private var autoBack = false
  /**
   * Set true only when the lottery path shows ActCenterFragment, and read once in onCreate when
   * the pending-order stream is built.
   */
  private var lotteryShown = false
  /**
   * SKU of the most recently launched purchase, and empty until launchPurchase runs. So failure
   * and cancel events are logged only after a launch has happened.
   */
  private var pendingSkuId = ""
  /**
   * Filled on demand from querySkuDetails and never cleared, so a SKU is queried at most once per
   * activity after a successful query.
   */
  private val skuDetailsMap = mutableMapOf<String, SkuDetails>()
  private var requestCounter = AtomicInteger(0)
  private var isCreated = false

  private val disposables = CompositeDisposable()

  override fun onPurchase(skuId: String, payType: Int, channel: String) {
    mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
    mLoadingDialog.show()
    // On a cache hit the order is created directly, and the dialog stays up until launchPurchase
    // dismisses it.
    val skuDetails = skuDetailsMap[skuId]
    if (skuDetails != null) {
      mViewModel.createOrder(skuId, payType, channel)
    } else {
      mBillingManager.querySkuDetails(BillingClient.SkuType.INAPP, listOf(skuId), SkuDetailsResponseListener { result, skuDetailsList ->
        if (result.responseCode == 0) {
          skuDetailsList.firstOrNull()?.let {
            skuDetailsMap[it.sku] = it
            mViewModel.createOrder(it.sku, payType, channel)
          }
        } else {
          mLoadingDialog.dismiss()
          val builder = AlertDialog.Builder(this)
          builder.setMessage(getString(R.string.dialog_text_error_6))
          builder.setNegativeButton(getString(R.string.confirm), null)
          builder.setTitle(R.string.hint_text)
          builder.show()
        }
      })
    }
  }

  override fun onPurchasesLoaded(list: MutableList<Purchase>?) {
    // Billing callbacks can arrive after the activity is gone, and building a dialog then would
    // fail.
    if (isDestroyed) {
      return
    }
    if (list.isNullOrEmpty()) {
      mLoadingDialog.dismiss()
      val builder = AlertDialog.Builder(this)
      builder.setMessage(R.string.dialog_text_error_no_content)
      builder.setNegativeButton(getString(R.string.confirm), null)
      builder.setTitle(R.string.hint_text)
      builder.show()
      return
    }
    // Only purchases in the PURCHASED state are forwarded, so PENDING ones never reach the view
    // model.
    val unConsumedPurchases = list
      .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    mViewModel.mPurchases.onNext(unConsumedPurchases)
  }

  /**
   * The page is chosen by intent action or by the last path segment of the data URI. The
   * createPayIntent URI ends in "pay", which falls through to the default branch. When check is
   * true the first page becomes back-stack entry 1, which onBackPressed treats as the signal to
   * finish.
   */
  private fun navigateToPage(check: Boolean) {
    lotteryShown = false
    autoBack = intent.getBooleanExtra(AUTO_BACK, false)
    val action = intent.action
    val uriPath = intent.data?.lastPathSegment ?: ""
    if (action == "open.page.FUEL" || uriPath == "fuel") {
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(android.R.id.content, FuelPackageFragment.newInstance())
      if (check) {
        transaction.addToBackStack(null)
      }
      transaction.commit()
    } else if (action == "open.page.LOTTERY" || uriPath == "lottery") {
      // When the ab_test_new_pay flag is true, it takes precedence over the multiparty flag in
      // both this branch and the default one.
      val isFixAbTest = Preferences.mPreferences.getBoolean("ab_test_new_pay", false)
      val transaction = supportFragmentManager.beginTransaction()
      if (isFixAbTest) {
        transaction.replace(android.R.id.content, ActCenterFragment())
        lotteryShown = true
      } else {
        transaction.replace(android.R.id.content, UserWelfareFragment())
      }
      if (check) {
        transaction.addToBackStack(null)
      }
      transaction.commit()
    } else {
      val isMultiPartyPayment = Preferences.mPreferences.getBoolean("multiparty_payment", false)
      val isFixAbTest = Preferences.mPreferences.getBoolean("ab_test_new_pay", false)
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(
        android.R.id.content,
        if (isFixAbTest) {
          ActCenterFragment()
        } else if (isMultiPartyPayment) {
          PaymentSelectorFragment.newInstance()
        } else {
          GooglePlayFragment.newInstance(true)
        }
      )
      if (check) {
        transaction.addToBackStack(null)
      }
      transaction.commit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before the subscriptions below are built, so lotteryShown already reflects the
    // initial page when the skip count is evaluated. A later onNewIntent does not change the skip.
    navigateToPage(true)

    mLoadingDialog = LoadingDialog(this)
    // The activity is passed both as context and as the BillingListener.
    mBillingManager = BillingManager(this, this)
    mViewModel.load()

    // Every stream is observed on the main thread because the handlers touch dialogs, fragments
    // and the billing manager. Each subscription is held in disposables for onDestroy.
    disposables.addAll(
      mViewModel
        .mOrder.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { launchPurchase(it) }
        .subscribe(),

      // While the lottery page is shown, the first pending order is skipped
      mViewModel
        .mPending.hide()
        .skip(if (lotteryShown) 1L else 0L)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { showPendingOrder(it) }
        .subscribe(),

      mViewModel
        .mResumeBilling.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { resumeBilling() }
        .subscribe(),

      mViewModel
        .mPauseBilling.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { pauseBilling() }
        .subscribe(),

      mViewModel
        .mPurchaseComplete.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          // Only the first order of a completed batch is offered as a pending order.
          if (it.isNotEmpty()) {
            val pendingOrder = it[0]
            showPendingOrder(pendingOrder)
          }
        }
        .subscribe()
    )
  }

  private fun showPendingOrder(pendingOrder: PaymentOrder) {
    // expiryTime is compared in seconds. For example, with expiry 1000 and the clock at 999_500 ms
    // (999 s), the fragment is shown, and expired orders are silently ignored.
    if (pendingOrder.expiryTime > System.currentTimeMillis() / 1000L) {
      val pendingOrderFragment = PendingOrderFragment.newInstance(pendingOrder)
      pendingOrderFragment.setCancelListener(View.OnClickListener {
        // Cancelling runs on the io scheduler as fire-and-forget, with no result or error handling
        // here.
        Completable.fromAction {
          mViewModel.cancelOrder(pendingOrder.skuId)
        }.subscribeOn(Schedulers.io()).subscribe()
      })
      pendingOrderFragment.setContinueListener(View.OnClickListener {
        purchaseOrder(pendingOrder)
      })
      pendingOrderFragment.show(supportFragmentManager, "PendingOrderFragment")
    }
  }

  /**
   * Mirrors onPurchase, but the order already exists, so it goes straight to launchPurchase
   * instead of creating one.
   */
  private fun purchaseOrder(pendingOrder: PaymentOrder) {
    mLoadingDialog.message = getString(R.string.text_payment_query_sku_details)
    mLoadingDialog.show()
    val sku = skuDetailsMap[pendingOrder.skuId]
    if (sku != null) {
      launchPurchase(pendingOrder)
    } else {
      mBillingManager.querySkuDetails(BillingClient.SkuType.INAPP, listOf(pendingOrder.skuId), SkuDetailsResponseListener { result, skuDetailsList ->
        val sendDetails = skuDetailsList?.firstOrNull()
        if (result.responseCode == 0 && sendDetails != null) {
          skuDetailsMap[sendDetails.sku] = sendDetails
          launchPurchase(pendingOrder)
        } else {
          // A failed or empty query only hides the dialog and shows no error message.
          mLoadingDialog.dismiss()
        }
      })
    }
  }

  override fun onDestroy() {
    // Subscriptions are disposed first, so no stream event reaches the billing manager after it is
    // destroyed.
    disposables.dispose()
    mBillingManager.destroy()
    mViewModel.mDisposable.dispose()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPurchaseConsumed(purchaseToken: String, result: BillingResult) {
    if (isDestroyed) {
      return
    }
    if (result.responseCode == 0) {
      skuDetailsMap[pendingSkuId]?.let {
        // priceAmountMicros is in millionths, so 4_990_000 becomes 4.99. Revenue is attributed to
        // pendingSkuId, not to a SKU looked up from purchaseToken.
        AppEvents.trackPurchase(it.priceAmountMicros / 1_000_000f, it.priceCurrencyCode, null)
      }
    }
  }

  override fun onPurchaseFailed(response: BillingResult) {
    // Without a launched SKU there is nothing to attribute the failure to, so only the dialog is
    // shown.
    if (pendingSkuId.isNotBlank()) {
      Analytics.logEvent(
        "purchase_fail",
        RepositoryProvider.userId(),
        mapOf(
          "method" to "google_play",
          "sku_id" to pendingSkuId,
          "error_code" to response.responseCode.toString()
        )
      )
    }
    mLoadingDialog.dismiss()
    val message = getString(
      when (response.responseCode) {
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> R.string.dialog_text_error_low_api
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> R.string.dialog_text_error_unavailable
        BillingClient.BillingResponseCode.ERROR -> R.string.dialog_text_error_6
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> R.string.dialog_text_error_purchased
        else -> R.string.dialog_text_error_other
      }
    )
    val builder = AlertDialog.Builder(this)
    builder.setMessage(message)
    builder.setNegativeButton(getString(R.string.confirm), null)
    builder.setTitle(getString(R.string.dialog_title_error_purchase))
    builder.show()
  }

  override fun onPurchaseCancelled() {
    if (pendingSkuId.isNotBlank()) {
      Analytics.logEvent(
        "purchase_cancel",
        RepositoryProvider.userId(),
        mapOf(
          "method" to "google_play",
          "sku_id" to pendingSkuId
        )
      )
    }
  }

  /**
   * Reached from the view model's order stream and from purchaseOrder. If the SKU is not cached,
   * nothing is launched and the dialog is already gone.
   */
  private fun launchPurchase(pendingOrder: PaymentOrder) {
    mLoadingDialog.dismiss()
    val skuDetails = skuDetailsMap[pendingOrder.skuId]
    if (skuDetails != null) {
      pendingSkuId = pendingOrder.skuId
      Analytics.logEvent(
        "purchase_start",
        RepositoryProvider.userId(),
        mapOf(
          "method" to "google_play",
          "sku_id" to skuDetails.sku
        )
      )
      mBillingManager.purchase(skuDetails, null)
    }
  }

  override fun onBackPressed() {
    val backStackEntryCount = supportFragmentManager.backStackEntryCount
    // With one entry left, popping would leave an empty content view, so the activity finishes
    // instead.
    if (backStackEntryCount == 1) {
      finish()
    } else {
      super.onBackPressed()
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // setIntent makes navigateToPage read the new action and data. Passing false replaces the page
    // without a back-stack entry, so back still finishes when the count is 1.
    setIntent(intent)
    navigateToPage(false)
  }

  private fun resumeBilling() {
    // Toggled by the view model's resume and pause streams.
    mBillingManager.setActive(true)
  }

  private fun pauseBilling() {
    mBillingManager.setActive(false)
  }

  companion object {

    private const val AUTO_BACK = "auto_back"

    fun createFuelIntent(context: Context): Intent {
      // An implicit navigation intent pinned to this package by setPackage. Its "fuel" path
      // matches the fuel branch of navigateToPage, and with no AUTO_BACK extra, autoBack reads
      // false.
      return Intent("elritix.intent.action.NAVIGATION").apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.Builder()
          .scheme(context.getString(R.string.navigation_uri_scheme))
          .authority(context.getString(R.string.navigation_uri_host))
          .appendPath("fuel")
          .build()
        setPackage(context.packageName)
      }
    }

    fun startPayActivity(context: Context, autoBack: Boolean) {
      val intent = createPayIntent(context, autoBack)
      context.startActivity(intent)
    }

    fun createPayIntent(context: Context, autoBack: Boolean): Intent {
      val intent = Intent("elritix.intent.action.NAVIGATION").apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        data = Uri.Builder()
          .scheme(context.getString(R.string.navigation_uri_scheme))
          .authority(context.getString(R.string.navigation_uri_host))
          .appendPath("pay")
          .build()
        // Read back through AUTO_BACK in navigateToPage.
        putExtra(AUTO_BACK, autoBack)
        setPackage(context.packageName)
      }
      return intent
    }
  }
}
