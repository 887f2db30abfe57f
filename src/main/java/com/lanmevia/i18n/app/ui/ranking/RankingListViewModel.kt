/*
 * Loads one ranking list for a fixed type and an optional section id, and pushes each outcome to
 * subject as a Resource: a success holding the books, or an error holding the throwable, so
 * subscribers receive failures as values.
 */
package com.lanmevia.i18n.app.ui.ranking

import resource.ErrorState
import resource.Resource
import resource.SuccessState
import com.elritix.data.RankDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.RankBookEntity
import io.reactivex.subjects.PublishSubject

class RankingListViewModel(private val repository: RankDataRepository,
                           val mType: String,
                           val sectionId: Int?): DisposableHolder(0) {
    val subject = PublishSubject.create<Resource<List<RankBookEntity>>>()

    fun requestRankingList() {
        val disposable = repository.listRankingList(mType, sectionId)
                .map { Resource(SuccessState, it) }
                .onErrorReturn { Resource(ErrorState(it)) }
                .subscribe({ subject.onNext(it) }, { })
        addDisposable(disposable)
    }
}
