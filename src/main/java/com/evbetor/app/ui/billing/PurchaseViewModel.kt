/*
 * The state lives in one object, and small Consumer classes write into it: each consumer goes into
 * a subscription and passes what it receives to a field or subject here. Both failure consumers
 * feed the same errors subject, so a subscriber cannot tell whether a product load or an order
 * failed. Callers hand their subscriptions to addDisposable.
 */
package com.evbetor.app.ui.billing

import app.model.EmptyMarker
import app.model.User
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The WeChat payment page's state: the signed-in user, the channel's products, the orders made
 * and what failed. The page's loads fill it through the consumers below.
 */
class PurchaseViewModel(
    val channel: String,
    val userRepository: UserDataRepository,
    val purchaseRepository: PurchaseDataRepository
) {
    val disposables = CompositeDisposable()

    /**
     * A plain var rather than a subject, so nothing is notified when UserInfoConsumer sets it.
     */
    var user: User? = null

    /**
     * Replays the last product list to late subscribers, while errors and orders are publish
     * subjects and do not replay.
     */
    val products: BehaviorSubject<List<PurchaseProduct>> = BehaviorSubject.create()

    val errors: PublishSubject<Throwable> = PublishSubject.create()

    val orders: PublishSubject<EmptyMarker> = PublishSubject.create()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}

/**
 * Stores the fetched user without emitting anything.
 */
class UserInfoConsumer(private val viewModel: PurchaseViewModel) : Consumer<User> {
    override fun accept(user: User) {
        viewModel.user = user
    }
}

class ProductsLoadedConsumer(private val viewModel: PurchaseViewModel) : Consumer<List<PurchaseProduct>> {
    override fun accept(products: List<PurchaseProduct>) {
        viewModel.products.onNext(products)
    }
}

class ProductsFailedConsumer(private val viewModel: PurchaseViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.errors.onNext(error)
    }
}

class OrderCreatedConsumer(private val viewModel: PurchaseViewModel) : Consumer<EmptyMarker> {
    override fun accept(order: EmptyMarker) {
        viewModel.orders.onNext(order)
    }
}

class OrderFailedConsumer(private val viewModel: PurchaseViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.errors.onNext(error)
    }
}
