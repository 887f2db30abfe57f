package com.evbetor.app.ui.giftpackage.record

import com.app.domain.model.GiftPackageRecordPage
import com.elritix.data.GiftPackageDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.EmptyState
import resource.ErrorState
import resource.Resource
import resource.SuccessState

/**
 * The gift package records: each [load] asks for the page after the given one and reports it on
 * [state] (a page with no rows as EmptyState), once [start] has joined the requests to the
 * repository.
 */
class GiftPackageRecordViewModel(private val repository: GiftPackageDataRepository) {

    val state: PublishSubject<Resource<GiftPackageRecordPage>> = PublishSubject.create()

    val disposables = CompositeDisposable()

    private val pages: PublishSubject<Int> = PublishSubject.create()

    fun start() {
        disposables.add(
            pages.concatMapSingle { page ->
                repository.listGiftPackRecords(page)
                    .subscribeOn(Schedulers.io())
                    .map { if (it.items.isEmpty()) Resource(EmptyState, it) else Resource(SuccessState, it) }
                    .onErrorReturn { Resource(ErrorState(it), null) }
            }.subscribe { state.onNext(it) }
        )
    }

    fun load(page: Int) = pages.onNext(page)
}
