/*
 * Loads the recommendation sections for an optional section id and publishes each outcome as a
 * Resource on a BehaviorSubject, so a subscriber that arrives late still gets the latest result.
 */
package com.lanmevia.i18n.app.ui.newbook

import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.KeyValueStore
import io.reactivex.subjects.BehaviorSubject
import app.model.Recommend
import resource.Failure
import resource.Resource
import resource.Success

class NewBookViewModel(private val repository: RecommendDataRepository, private val sectionId: Int?) : KeyValueStore() {

    val subject: BehaviorSubject<Resource<List<Recommend>>> = BehaviorSubject.create()

    fun loadRecommends() {
        clearDisposables()
        val recommendRequest = repository.getRecommends(sectionId)
                .map { Resource(Success, it) }
                .onErrorReturn { Resource(Failure(-1, it.message.orEmpty()), null) }
                .subscribe({ subject.onNext(it) }, {})
        addDisposable(recommendRequest)
    }

}
