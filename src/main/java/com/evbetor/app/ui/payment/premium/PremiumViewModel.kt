/*
 * Fetches a user's premium list through the remote client and publishes the outcome as a Resource
 * on a subject that replays the latest value. requestPremiumList turns the fetched models into a
 * Resource with ListMapper, turns any failure into an error Resource with ErrorMapper, and pushes
 * either one to results. The subscription is held in disposables.
 */
package com.evbetor.app.ui.payment.premium

import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseViewModel
import com.elritix.data.PremiumDataRepository
import com.elritix.data.transform.ExceptionTransform
import com.elritix.domain.model.PremiumDetail
import com.elritix.domain.repository.PremiumRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class PremiumViewModel(
    private val repository: PremiumRepository
) : BaseViewModel() {

    val results: BehaviorSubject<Resource<List<PremiumDetail>>> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    object ListMapper : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>> {
        override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
            return Resource(t)
        }
    }

    object ErrorMapper : Function<Throwable, Resource<List<PremiumDetail>>> {
        override fun apply(t: Throwable): Resource<List<PremiumDetail>> {
            return Resource(ResourceState.ERROR, "获取失败")
        }
    }

    /**
     * The cast means repository must be a PremiumDataRepository at runtime; any other
     * PremiumRepository throws ClassCastException before a request is sent.
     */
    fun requestPremiumList(userId: Int) {
        // Loads 15 entries from the remote API and converts them to domain models
        val premiumList = (repository as PremiumDataRepository).store.remote.client.service()
            .getUserPremiumList(userId, 15)
            .compose(ExceptionTransform.singleTransformer())
            .map { list -> list.map { it.toDomain() } }
        // onErrorReturn replaces upstream failures with ErrorMapper's ERROR Resource, so a failed
        // fetch still reaches results instead of the error callback.
        disposables.add(premiumList
            .map(ListMapper)
            .onErrorReturn(ErrorMapper)
            .subscribe(
                {
                    results.onNext(it)
                },
                {
                    it.printStackTrace()
                }
            ))
    }
}
