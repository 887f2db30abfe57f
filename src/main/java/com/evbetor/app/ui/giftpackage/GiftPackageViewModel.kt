package com.evbetor.app.ui.giftpackage

import com.app.domain.model.GiftReward
import com.data.model.entity.GiftPackageResponse
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.GiftPackageDataRepository
import com.evbetor.app.domain.ComponentResourceState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource

/**
 * The gift package page of [type]: [load] reports the package on [giftPackages]; claims report
 * the rewards handed out on [claims] (through ClaimMapper), and the pages a gift's button opens go
 * out on [openPages].
 */
class GiftPackageViewModel(val api: GiftPackageDataRepository, private val type: String) {

    val giftPackages: PublishSubject<Resource<GiftPackageResponse>> = PublishSubject.create()

    val claims: PublishSubject<Resource<List<GiftReward>>> = PublishSubject.create()

    val openPages: PublishSubject<String> = PublishSubject.create()

    val disposables = CompositeDisposable()

    fun load() {
        disposables.add(
            api.giftPackage(type)
                .subscribeOn(Schedulers.io())
                .map { Resource(ComponentResourceState.ResourceSuccess, it) }
                .onErrorReturn {
                    val error = ExceptionTransform.resolveError(it)
                    Resource(ComponentResourceState.ResourceError(error.code, error.desc), null)
                }
                .subscribe { result -> giftPackages.onNext(result) }
        )
    }

    /** A claimed gift changes the package's progress: it is loaded again. */
    fun onClaimed() = load()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
