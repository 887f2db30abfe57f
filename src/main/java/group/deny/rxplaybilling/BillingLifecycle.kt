/*
 * Ties a billing connection to a lifecycle. On create it builds RxBilling from the application
 * context and passes a lambda that calls queryPurchases into the connection chain. The purchases
 * received are handed to purchaseSubject.emit. app, disposables and purchaseSubject must be
 * assigned before ON_CREATE.
 */
package group.deny.rxplaybilling

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.Purchase
import lib.core.billing.PurchaseRelay
import lib.core.billing.RxBilling

class BillingLifecycle : LifecycleObserver {

    lateinit var app: Application
    lateinit var rxBilling: RxBilling
    lateinit var disposables: j.a.b0.a
    lateinit var purchaseSubject: PurchaseRelay<List<Purchase>>

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        // Built here rather than at construction because it needs the application context from
        // app.
        rxBilling = RxBilling(app.applicationContext)
        // query the purchases once the connection reports back
        val startConnectionDisposable = rxBilling.startConnection()
            .i { queryPurchases() }
            .Q()
        disposables.b(startConnectionDisposable)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        disposables.e()
    }


    private fun queryPurchases() {
        val disposable = rxBilling.queryPurchases()
            .n { purchaseSubject.emit(it) }
            .B()
        disposables.b(disposable)
    }

}
