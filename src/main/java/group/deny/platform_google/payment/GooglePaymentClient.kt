package group.deny.platform_google.payment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import payment.sku.BillingActions
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.e0_2
import com.android.billingclient.api.g
import com.android.billingclient.api.z_2
import com.google.android.gms.internal.play_billing.c4_2
import com.google.android.gms.internal.play_billing.p3_2
import com.google.android.gms.internal.play_billing.r0_2
import com.google.android.gms.internal.play_billing.r3_2
import com.google.android.gms.internal.play_billing.t3_2
import com.elritix.data.audio.AudioStore
import group.deny.ad.core.GooglePlayBilling
import group.deny.platform_api.payment.PaymentListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.i_2
import io.reactivex.internal.operators.observable.m0_2
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Lifecycle hooks and billing callbacks both land here. paymentImpl is fixed once in init and
 * never replaced afterwards.
 */
class GooglePaymentClient(context: Context) : BillingActions() {
  private val channel: String = "googleplay"

  private val resultSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

  private val disposables: CompositeDisposable = CompositeDisposable()

  private val mainHandler = Handler(Looper.getMainLooper())

  private val billingClient: b_2
  private val paymentImpl: GooglePaymentManager
  private var paymentListener: PaymentListener? = null

  private var timeoutMillis: Long = 1000

  init {
    val pendingParams = AudioStore(6)
    if (context == null) {
      throw IllegalArgumentException("Please provide a valid Context.")
    }
    var enableTesting = false
    // Any failure while reading the manifest leaves enableTesting false, so the b_2 client is
    // built.
    try {
      val appInfo = context.packageManager.getApplicationInfo(
        context.packageName,
        PackageManager.GET_META_DATA
      )
      // An app with no meta-data block gives null here, and the flag then stays false.
      if (appInfo.metaData != null) {
        enableTesting = appInfo.metaData.getBoolean(
          "com.google.android.play.billingclient.enableBillingOverridesTesting",
          false
        )
      }
    } catch (ignore: Exception) {
      r0_2.a
    }
    // The manifest flag alone decides between z_2 and b_2. Both get the same params, context and
    // this.
    billingClient = if (enableTesting) {
      z_2(pendingParams, context, this)
    } else {
      b_2(pendingParams, context, this)
    }

    // Feature check; its result selects the payment implementation below.
    val featureResult: g
    // When d() is false, featureResult is always e0_2.l. Otherwise r picks e0_2.k or e0_2.q.
    if (!billingClient.d()) {
      featureResult = e0_2.l
      if (featureResult.a != 0) {
        billingClient.x(2, 5, featureResult)
      } else {
        try {
          billingClient.n(c0_2.d(5))
        } catch (e: Throwable) {
          r0_2.a
        }
      }
    } else {
      e0_2.a
      featureResult = if (billingClient.r) e0_2.k else e0_2.q
      if (featureResult.a != 0) {
        c0_2.a
        // If building throws, details stays null and m receives null.
        var details: p3_2? = null
        try {
          val detailsBuilder = p3_2.r()
          val statusBuilder = t3_2.r()
          statusBuilder.f(featureResult.a)
          val debugMessage = featureResult.b
          statusBuilder.e()
          t3_2.o(statusBuilder.b as t3_2, debugMessage)
          statusBuilder.g(20)
          detailsBuilder.f(statusBuilder)
          detailsBuilder.g(5)
          val featureBuilder = c4_2.o()
          featureBuilder.e()
          c4_2.n(featureBuilder.b as c4_2, 10)
          val feature = featureBuilder.c() as c4_2
          detailsBuilder.e()
          p3_2.p(detailsBuilder.b as p3_2, feature)
          details = detailsBuilder.c() as p3_2
        } catch (e: Exception) {
          r0_2.a
        }
        billingClient.m(details)
      } else {
        c0_2.a
        // If building throws, details stays null and n receives null.
        var details: r3_2? = null
        try {
          val detailsBuilder = r3_2.q()
          detailsBuilder.e()
          r3_2.p(detailsBuilder.b as r3_2, 5)
          val featureBuilder = c4_2.o()
          featureBuilder.e()
          c4_2.n(featureBuilder.b as c4_2, 10)
          val feature = featureBuilder.c() as c4_2
          detailsBuilder.e()
          r3_2.n(detailsBuilder.b as r3_2, feature)
          details = detailsBuilder.c() as r3_2
        } catch (e: Exception) {
          r0_2.a
        }
        billingClient.n(details)
      }
    }

    // Only a zero a selects GooglePlayBilling. Its maps and subject are created here so they exist
    // before any callback reads them.
    paymentImpl = if (featureResult.a == 0) {
      val billing = GooglePlayBilling(0)
      billing.billingClient = billingClient
      billing.subscriptionInfo = LinkedHashMap<String, Any>()
      billing.cachedValue = PublishSubject.create<Any>()
      billing.purchaseMap = LinkedHashMap<String, Any>()
      billing
    } else {
      GooglePayment(billingClient)
    }
  }

  override fun connect(owner: LifecycleOwner) {
    billingClient.h(this)
  }

  /**
   * onStop clears the listener on the impl, so the kept one is reattached on each start. If the
   * last pushed outcome was true, ready and loading are reset again.
   */
  override fun onStart(owner: LifecycleOwner) {
    paymentImpl.setPaymentListener(paymentListener)
    if (resultSubject.j() == true) {
      paymentImpl.setReady(false)
      paymentImpl.setLoading(false)
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    paymentImpl.setPaymentListener(null)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    billingClient.c()
    paymentImpl.setPaymentListener(null)
    paymentImpl.onDestroy()

    disposables.e()
  }

  override fun consumePurchase(purchaseToken: String, skuId: String) {
    paymentImpl.saveOrderInfo(purchaseToken, skuId)
  }

  /**
   * The listener is also stored here so that onStart can restore it after onStop cleared it.
   */
  fun setPaymentListener(paymentListener: PaymentListener) {
    this.paymentListener = paymentListener
    paymentImpl.setPaymentListener(paymentListener)
  }

  /**
   * A nonzero a only pushes false and leaves the impl's ready and loading state untouched.
   */
  fun onConnectionResult(result: g) {
    when (result.a) {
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

  /**
   * A null list becomes an empty one, so the impl never receives null.
   */
  fun onProductDetails(result: g, list: List<*>?) {
    paymentImpl.onPurchasesUpdated(result, list ?: ArrayList<Any>())
  }

  override fun billingResultUpdates(): m0_2<Boolean> {
    val source = i_2(i_2(resultSubject, 1), 0)
    return m0_2(source, { ready: Boolean -> ready }, 1)
  }
}
