/*
 * Connects to the Play billing service and forwards its callbacks into a GooglePayment, driven by
 * lifecycle events. onCreate starts the connection. The setup and disconnect callbacks push a
 * readiness flag into resultSubject, which billingResultUpdates exposes and onStart reads. The
 * payment listener is stored here, so it can be handed back to paymentImpl on each onStart after
 * onStop or onDestroy cleared it. Purchase updates go straight to paymentImpl.
 */
package group.deny.platform_google.payment

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import payment.sku.BillingActions
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.LinkedHashMap

class GooglePaymentClient(context: Context) : BillingActions(), PurchasesUpdatedListener, BillingClientStateListener {
  val channel: String = "googleplay"

  /**
   * Holds the latest connection outcome: true after setup code 0, and false after any other setup
   * code or a disconnect. As a BehaviorSubject it replays the last value to new subscribers and
   * can be read synchronously in onStart.
   */
  private val resultSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

  private val disposables: CompositeDisposable = CompositeDisposable()

  private val mainHandler = Handler(Looper.getMainLooper())

  private val billingClient: BillingClient
  val paymentImpl: GooglePaymentManager
  /**
   * Kept here because onStop clears the listener on paymentImpl, and the next onStart restores it
   * from this field.
   */
  private var paymentListener: PaymentListener? = null

  private var timeoutMillis: Long = 1000

  init {
    if (context == null) {
      throw IllegalArgumentException("Please provide a valid Context.")
    }
    billingClient = BillingClient.newBuilder(context)
      .setListener(this)
      .enablePendingPurchases()
      .build()

    // The SkuDetails-based GooglePayment is the payment implementation; the ProductDetails copy is
    // not part of this build.
    paymentImpl = GooglePayment(billingClient)
  }

  override fun onCreate(owner: LifecycleOwner) {
    // The connection is asynchronous, and its result comes back through onBillingSetupFinished on
    // this object.
    billingClient.startConnection(this)
  }

  override fun onStart(owner: LifecycleOwner) {
    paymentImpl.setPaymentListener(paymentListener)
    // Runs only once setup has reported success. Before the first setup callback the value is
    // null, so nothing happens.
    if (resultSubject.value == true) {
      paymentImpl.setReady(false)
      paymentImpl.setLoading(false)
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    paymentImpl.setPaymentListener(null)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    billingClient.endConnection()
    paymentImpl.setPaymentListener(null)
    paymentImpl.onDestroy()

    disposables.clear()
  }

  override fun consumePurchase(purchaseToken: String, skuId: String) {
    paymentImpl.saveOrderInfo(purchaseToken, skuId)
  }

  fun setPaymentListener(paymentListener: PaymentListener) {
    this.paymentListener = paymentListener
    paymentImpl.setPaymentListener(paymentListener)
  }

  override fun onBillingSetupFinished(result: BillingResult) {
    when (result.responseCode) {
      // Code 0 is BillingClient's OK response.
      0 -> {
        resultSubject.onNext(true)
        paymentImpl.setReady(false)
        paymentImpl.setLoading(false)
      }

      else -> {
        resultSubject.onNext(false)
      }
    }
  }

  override fun onBillingServiceDisconnected() {
    resultSubject.onNext(false)
  }

  override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {
    // A null list from the billing client becomes an empty list, so paymentImpl always gets a
    // non-null list.
    paymentImpl.onPurchasesUpdated(result, list ?: ArrayList<Purchase>())
  }

  override fun billingResultUpdates(): Observable<Boolean> {
    // hide() stops callers from casting back to the subject and pushing their own values.
    val source = resultSubject.hide()
    return source.map { ready: Boolean -> ready }
  }
}
