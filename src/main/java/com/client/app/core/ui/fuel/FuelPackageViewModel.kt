/*
 * Holds the fuel package screen's state in a BehaviorSubject, which replays the latest state to
 * each new observer. load shows Loading and then requests v1/fuel.info. refresh requests without
 * first showing Loading. A reply with no items becomes Empty, any other reply Success, and a
 * failure Error with its resolved description.
 */
package com.client.app.core.ui.fuel

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.FuelPackageModel
import com.evbetor.app.injection.RepositoryProvider
import com.evbetor.app.injection.applyResultTransform
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** The fuel packages the server sells (v1/fuel.info), as view states. */
class FuelPackageViewModel(channel: String, userId: Int, authorization: String?) {
    private val viewState = BehaviorSubject.create<FuelPackageViewState>()
    private val disposables = CompositeDisposable()

    fun observeViewState(): Observable<FuelPackageViewState> = viewState.hide()

    fun load() {
        viewState.onNext(FuelPackageViewState.Loading)
        refresh()
    }

    fun refresh() {
        // Each call adds its own subscription, so overlapping refreshes each emit a state in the
        // order their replies arrive.
        disposables.add(
            RepositoryProvider.coreStore.network.api.getFuelInfoData().applyResultTransform().subscribe(
                { info: FuelPackageModel -> viewState.onNext(if (info.items.isEmpty()) FuelPackageViewState.Empty else FuelPackageViewState.Success(info)) },
                { viewState.onNext(FuelPackageViewState.Error(ExceptionTransform.resolveError(it).desc)) }
            )
        )
    }

    /**
     * clear, unlike dispose, cancels pending requests but leaves the container usable, so load can
     * run again afterwards.
     */
    fun dispose() = disposables.clear()
}
