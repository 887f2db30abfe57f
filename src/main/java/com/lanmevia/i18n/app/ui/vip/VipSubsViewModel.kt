package com.lanmevia.i18n.app.ui.vip

import androidx.lifecycle.ViewModel
import payment.sku.BillingActions
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.SystemDataRepository
import com.elritix.data.VipDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import resource.LoadingState
import resource.Resource
import resource.SuccessState
import app.model.DiamondProduct
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.Recommend
import app.model.VipInfo
import billing.VipSubscription
import billing.VipSubscriptionItem
import com.android.billingclient.api.SkuDetails
import entity.UserVIPInfoDetail
import entity.UserVIPRecharge
import group.deny.platform_google.payment.GooglePaymentClient
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Subscriptions go into disposables, the page and recommendation loads into their own slots
 * (a new load ends the one before), so onCleared can end them together.
 */
class VipSubsViewModel(
    val repo: PurchaseDataRepository,
    val systemRepo: SystemDataRepository,
    val vipRepository: VipDataRepository,
    val platforms: List<String>,
    val paymentClients: Map<String, BillingActions>,
) : ViewModel() {

    val googlePlayKey = "googleplay"
    val disposables = CompositeDisposable()
    private val pageLoad = SerialDisposable()
    private val recommendLoad = SerialDisposable()

    /** Completion of a purchase on the server: loading, then the result or the error. */
    val stateSubject: PublishSubject<Resource<PaymentResult?>> = PublishSubject.create()
    val subscriptionResultSubject get() = stateSubject

    /** The whole page: loading until the first page arrives, then its content (or the error). */
    val pageStateSubject: BehaviorSubject<Resource<Unit>> = BehaviorSubject.create()
    val vipPageSubject: BehaviorSubject<Resource<VipPage>> = BehaviorSubject.create()
    val vipRecommendSubject: BehaviorSubject<Resource<List<Recommend>>> = BehaviorSubject.create()

    /** The store product ids the page sells; only purchases of these are completed here. */
    val skuIdsSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val paymentOrderSubject: PublishSubject<Resource<PaymentOrder>> = PublishSubject.create()

    init {
        pageStateSubject.onNext(Resource(LoadingState))
        readyEnv()
    }

    private val platform get() = platforms.singleOrNull() ?: googlePlayKey

    fun readyEnv() {
        // Use the only configured platform, else Google Play. The page is (re)loaded each time its
        // client reports the store connection, ready or not (the store's prices need it ready);
        // without a client it loads at once.
        val client = paymentClients[platform] ?: return refresh()
        disposables.add(client.billingResultUpdates().subscribe { refresh() })
    }

    /** Loads the user's VIP state with the products (and the store's prices), and the recommended books. */
    fun refresh() {
        vipPageSubject.onNext(Resource(LoadingState))
        val page = vipRepository.getUserVipOwner()
            .zipWith(vipRepository.getUserVipDetail(platform), BiFunction { owner: VipInfo, detail: UserVIPInfoDetail -> owner to detail })
            .flatMap { (owner, detail) ->
                storeSubscriptions(detail.rechargeList.map { it.productId.toString() }).map { store ->
                    val products = detail.rechargeList.map { it.toProduct(owner) }.map { VipProductWrapper(it, store[it.productId]) }
                    VipPage(owner, UserVIPInfoDetailWrapper(ArrayList(products), detail.privilegeInfo))
                }
            }
            .subscribeOn(Schedulers.io())
        pageLoad.set(page.subscribe({ vipPage ->
            skuIdsSubject.onNext(vipPage.productsAndPrivilege.products.map { (it as VipProductWrapper).vipRecharge.productId })
            vipPageSubject.onNext(Resource.success(vipPage))
            pageStateSubject.onNext(Resource.success(Unit))
        }, { error ->
            vipPageSubject.onNext(Resource.error(error))
            // A page already shown stays; only a first load turns into the error view.
            if (pageStateSubject.value?.state != SuccessState) pageStateSubject.onNext(Resource.error(error))
        }))
        recommendLoad.set(vipRepository.getUserVipRecommends().subscribeOn(Schedulers.io()).subscribe(
            { vipRecommendSubject.onNext(Resource.success(it)) }, { vipRecommendSubject.onNext(Resource.error(it)) }))
    }

    /** The store's details of the subscriptions, by product id; none when the store cannot tell. */
    private fun storeSubscriptions(skuIds: List<String>): Single<Map<String, VipSubscription>> {
        val client = paymentClients[platform] as? GooglePaymentClient ?: return Single.just(emptyMap())
        return client.paymentImpl.createPurchaseFlow(ArrayList(skuIds), 2).first(emptyList<Any>()).map { details ->
            (details as List<*>).filterIsInstance<SkuDetails>().associate { d ->
                val intro = d.introductoryPrice.takeIf { it.isNotEmpty() }
                d.sku to VipSubscription(d.priceCurrencyCode, d.price, listOfNotNull(intro?.let(::VipSubscriptionItem)))
            }
        }
    }

    /**
     * A server product as the page shows it (the server's prices are in cents, as for coin
     * products; the page's in currency units): below its original price it is discounted, a first
     * purchase pays the discount price for the first period, and the one the user holds is marked
     * subscribed.
     */
    private fun UserVIPRecharge.toProduct(owner: VipInfo) = DiamondProduct(
        productId.toString(), title, desc, price / 100f, currency, subTitle,
        ((if (discount > 0) discount else price) / 100f).toString(), isFirst, badge, "",
        subscribed = owner.vip && productId.toString() == owner.sku,
        discountPrice = if (originalPrice > price) (price / 100f).toString() else "",
        originalPrice = (maxOf(originalPrice, price) / 100f).toString(),
        cycle = (days / 30).toString()
    )

    /** Creates the server order for productId; the page then launches the store purchase for it. */
    fun createOrder(productId: String, channel: String, source: Int) {
        paymentOrderSubject.onNext(Resource(LoadingState))
        val order = repo.createOrder(productId, channel, source, null, "", "", null, null)
        disposables.add(order.subscribe({ paymentOrderSubject.onNext(Resource.success(it)) }, { paymentOrderSubject.onNext(Resource.error(it)) }))
    }

    fun completeGooglePlaySubscription(
        packageName: String,
        sku: String,
        purchaseToken: String,
        signature: String?
    ) {
        // Loading is pushed first; the subject then gets the result or the error, never a raw error.
        stateSubject.onNext(Resource(LoadingState, null))
        val request = repo.completeGooglePlaySubscription(packageName, sku, purchaseToken, signature)
        disposables.add(request.subscribe({ stateSubject.onNext(Resource.success(it)) }, { stateSubject.onNext(Resource.error(it)) }))
    }

    public override fun onCleared() {
        // Cancels requests still running so they cannot emit after the ViewModel is gone.
        disposables.clear()
        pageLoad.dispose()
        recommendLoad.dispose()
    }
}
