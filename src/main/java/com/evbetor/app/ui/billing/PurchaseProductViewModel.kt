/*
 * Each call emits Loading first, then one of Empty, Success or Error, depending on what the
 * repository returns for the channel.
 */
package com.evbetor.app.ui.billing

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.PurchaseDataRepository
import com.elritix.domain.model.PurchaseConfig
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResultState

/** Loads the products (and banner) of [channel]'s payment page into [purchase]. */
class PurchaseProductViewModel(
    private val channel: String,
    private val repository: PurchaseDataRepository
) {
    val disposables = CompositeDisposable()

    /**
     * A behavior subject, so a screen that subscribes late still gets the latest state.
     */
    val purchase: BehaviorSubject<Resource<PurchaseConfig>> = BehaviorSubject.create()

    fun loadPurchase() {
        purchase.onNext(Resource(ResultState.Loading))
        disposables.add(
            repository.getPurchaseConfig(channel).subscribe({
                // A config with no items is reported as Empty and carries no data.
                purchase.onNext(if (it.items.isEmpty()) Resource(ResultState.Empty) else Resource(ResultState.Success, it))
            }, {
                val e = ExceptionTransform.resolveError(it)
                // The failure's resolved code and description travel in the Error state.
                purchase.onNext(Resource(ResultState.Error(e.code, e.desc)))
            })
        )
    }
}
