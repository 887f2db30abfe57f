/*
 * Fetches the ranking types for an optional section id and emits them to subject as a success
 * Resource; a failure becomes an error Resource, so this request never sends an error signal to
 * subject.
 */
package com.lanmevia.i18n.app.ui.ranking

import resource.ErrorState
import resource.Resource
import resource.SuccessState
import com.elritix.data.RankDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.RankName
import io.reactivex.subjects.PublishSubject

class RankingViewModel(private val repository: RankDataRepository,
                       private val sectionId: Int?): DisposableHolder(0) {
    val subject = PublishSubject.create<Resource<List<RankName>>>()

    fun requestRankingTypeList() {
        val subscribe = repository.listRankingType(sectionId)
                .map { Resource(SuccessState, it) }
                .onErrorReturn { Resource(ErrorState(it)) }
                .doOnSuccess { subject.onNext(it) }
                .subscribe()
        addDisposable(subscribe)
    }
}
